/*
 * Shows a connection-failure warning dialog whose buttons depend on stored preferences, and
 * reports the pressed button to an AlertInteractor as an integer code. alertChooseType reads the
 * preferences userid, allowPublic, ntype, defc and ccode to pick one of five dialogs. Only the
 * three dialogs with interactor callbacks honour isCancelable. Set the interactor before a button
 * is pressed, because the callbacks use a null-checked call and report nothing when it is unset.
 */
package com.iss.posmobile.utils

import android.content.Context
import android.support.v7.app.AlertDialog

class ConnectionHelper {
    /**
     * Renames the property's JVM setter so it does not clash with the explicit setInteractor
     * below, which has the same JVM signature.
     */
    @set:JvmName("assignInteractor")
    var interactor: AlertInteractor? = null

    fun setInteractor(interactor: AlertInteractor) {
        this.interactor = interactor
    }

    fun alertChooseType(context: Context, message: String, isCancelable: Boolean) {
        if (PreferenceHelper().getStringPreference(context, "userid") != null) {
            if (PreferenceHelper().getIntegerPreference(context, "allowPublic", 0) == 1) {
                // An ntype of "1" leads to the public-server messages; any other value, including
                // a missing one, takes the local-server dialog in the else branch.
                if (PreferenceHelper().getStringPreference(context, "ntype") == "1") {
                    if (PreferenceHelper().getStringPreference(context, "defc") != null) {
                        // Precondition: ccode must be stored whenever defc is, or the !! throws.
                        // Example: ccode "A" and defc "B" give the Dismiss(3)/Yes(1) dialog, while
                        // equal codes fall through to the Try local server(0)/Yes(1) dialog.
                        val currentCode = PreferenceHelper().getStringPreference(context, "ccode")!!
                        val defaultCode = PreferenceHelper().getStringPreference(context, "defc")!!
                        if (!currentCode.equals(defaultCode)) {
                            AlertDialog.Builder(context).setTitle("Warning").setMessage("We couldn't connect to public server, do you want try again?")
                                    .setNegativeButton("Dismiss") { dialogInterface, _ ->
                                        interactor?.alertClicked(3)
                                        dialogInterface.dismiss()
                                    }
                                    .setPositiveButton("Yes") { dialogInterface, _ ->
                                        interactor?.alertClicked(1)
                                        dialogInterface.dismiss()
                                    }
                                    .setCancelable(isCancelable).show()
                            // Without this return, the second dialog would also be shown.
                            return
                        }
                    }
                    AlertDialog.Builder(context).setTitle("Warning").setMessage("We couldn't connect to public server, do you want try again?")
                            .setNegativeButton("Try local server") { dialogInterface, _ ->
                                interactor?.alertClicked(0)
                                dialogInterface.dismiss()
                            }
                            .setPositiveButton("Yes") { dialogInterface, _ ->
                                interactor?.alertClicked(1)
                                dialogInterface.dismiss()
                            }
                            .setCancelable(isCancelable).show()
                } else {
                    AlertDialog.Builder(context).setTitle("Warning").setMessage("We couldn't connect to local server, do you want try public?")
                            .setNegativeButton("Dismiss") { dialogInterface, _ ->
                                interactor?.alertClicked(2)
                                dialogInterface.dismiss()
                            }
                            .setPositiveButton("Yes") { dialogInterface, _ ->
                                interactor?.alertClicked(1)
                                dialogInterface.dismiss()
                            }
                            .setCancelable(isCancelable).show()
                }
            } else
                AlertDialog.Builder(context).setTitle("Warning").setMessage(message)
                        .setNegativeButton("Dismiss") { _, _ -> }
                        .show()
        } else
            AlertDialog.Builder(context).setTitle("Warning").setMessage(message)
                    .setNegativeButton("Dismiss") { _, _ -> }
                    .show()
    }

    /**
     * Codes passed: 0 try local, 1 retry or try public, 2 dismiss after a local failure, 3 dismiss
     * when ccode differs from defc.
     */
    interface AlertInteractor {
        fun alertClicked(item: Int)
    }
}
