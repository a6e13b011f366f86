/*
 * Observes the expiry check's outcome for HomeActivity and logs every update. Progress is only
 * logged. Success and Failure both dismiss the activity's kprogress first. Success shows a warning
 * only when ItemCheck.result is false, and the warning's only way out is a logout through
 * ExpireLogoutListener. Failure shows the error message and the whole outcome text, with a cancel
 * button that does nothing more. A null outcome matches no branch and is only logged.
 */
package com.iss.posmobile.scenes.home

import android.arch.lifecycle.Observer
import android.support.v7.app.AlertDialog
import android.util.Log

import com.iss.core.networking.Outcome
import com.iss.posmobile.R
import com.iss.posmobile.scenes.home.model.ItemCheck

internal class ExpireObserver constructor(internal val activity: HomeActivity): Observer<Outcome<ItemCheck>>{
    override fun onChanged(t: Outcome<ItemCheck>?) {
        Log.d(activity.TAG,"initiateExpireListener: $t")
        when(t){
            is Outcome.Progress->{
                Log.d("Progress","start")
            }
            is Outcome.Success->{
                activity.kprogress.dismiss();
                val item=(t as Outcome.Success<ItemCheck>).data
                Log.d("out",item.toString())
                // A true result leaves the screen unchanged apart from the dismissed progress
                // indicator.
                if(!item.result){
                    // setCancelable(false) blocks back and outside touches, so OK and its logout
                    // are the only way to close this dialog.
                    AlertDialog.Builder(activity).setTitle(activity.resources.getString(R.string.str_warning)).setMessage(activity.resources.getString(R.string.msg_4)).setNegativeButton(activity.resources.getString(R.string.str_ok),
                        ExpireLogoutListener(this)
                    ).setCancelable(false).show()
                }
            }
            is Outcome.Failure->{
                activity.kprogress.dismiss();
                // The message is the exception's message, " --- ", then the outcome's toString. A
                // null message shows as "null". This dialog stays cancelable.
                AlertDialog.Builder(activity).setTitle(activity.resources.getString(R.string.str_warning)).setMessage((t as Outcome.Failure).e.message.toString()+" --- "+t.toString()).setNegativeButton(activity.resources.getString(R.string.str_cancel),
                    ExpireDialogListener2
                ).show()
            }
        }
    }
}
