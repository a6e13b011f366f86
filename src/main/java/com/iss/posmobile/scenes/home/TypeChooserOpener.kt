/*
 * Opens a single-choice type dialog each time it receives a value, which it ignores. The dialog
 * preselects activity.inventur and passes each selection to TypeChoiceListener. The OK button just
 * closes the dialog.
 */
package com.iss.posmobile.scenes.home

import android.support.v7.app.AlertDialog

import com.iss.posmobile.R

import io.reactivex.functions.Consumer

internal class TypeChooserOpener<T> constructor(internal val activity: HomeActivity): Consumer<T>{
    override fun accept(t: T) {
           // The order matters: index 0 and 1 select the matching branches in TypeChoiceListener.
           val items=arrayOf<CharSequence>("Wareneingang","Inventur");
           AlertDialog.Builder(activity)
                   .setSingleChoiceItems(items,activity.inventur,TypeChoiceListener(this,items))
                   .setNegativeButton(activity.getString(R.string.str_ok),null)
                   .setTitle(activity.resources.getString(R.string.str_choose))
                   .show();
    }
}
