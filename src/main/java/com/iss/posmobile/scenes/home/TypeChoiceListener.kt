/*
 * Applies a choice from the type dialog that TypeChooserOpener opens. It stores the chosen index
 * in the activity's inventur and writes the chosen label into typeEdt. It then switches the
 * quantity controls, but only while resdata is true. Index 0 shows mengeView, hides mengePlusView
 * and resets mengePlusEdt to "0". Index 1 hides mengeView, shows mengePlusView and puts oldmenge
 * back into mengeEdt. Any other index only updates inventur and the label.
 */
package com.iss.posmobile.scenes.home

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.iss.posmobile.R

internal class TypeChoiceListener constructor(private val owner: TypeChooserOpener<*>,private val items:Array<CharSequence>): DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface?, i: Int) {
        // This index becomes the preselected item the next time TypeChooserOpener shows the
        // dialog.
        owner.activity.inventur=i
        owner.activity.findViewById<EditText>(R.id.typeEdt).setText(items[i])
        when(i) {
            0 -> {
                // With resdata false, the visibility and the quantity fields are left as they are,
                // even though the type has changed.
                if(owner.activity.resdata) {
                    owner.activity.findViewById<Button>(R.id.mengeView).visibility = View.VISIBLE
                    owner.activity.findViewById<Button>(R.id.mengePlusView).visibility =
                        View.GONE
                    // Resets the extra amount so that no leftover value comes along when switching
                    // to this type.
                    owner.activity.findViewById<EditText>(R.id.mengePlusEdt).setText("0")
                    owner.activity.findViewById<EditText>(R.id.mengePlusEdt).clearFocus()
                    owner.activity.findViewById<EditText>(R.id.mengeEdt).clearFocus()
                }
            }
            1 -> {
                if(owner.activity.resdata) {
                    owner.activity.findViewById<Button>(R.id.mengeView).visibility = View.GONE
                    owner.activity.findViewById<Button>(R.id.mengePlusView).visibility =
                        View.VISIBLE
                    // Restores the quantity saved in oldmenge, undoing edits made while index 0
                    // was active.
                    owner.activity.findViewById<EditText>(R.id.mengeEdt).setText(owner.activity.oldmenge)
                    owner.activity.findViewById<EditText>(R.id.mengePlusEdt).clearFocus()
                    owner.activity.findViewById<EditText>(R.id.mengeEdt).clearFocus()
                }
            }
        }
    }

}
