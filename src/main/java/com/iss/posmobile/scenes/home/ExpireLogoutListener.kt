/*
 * Handles the OK button of the non-cancelable warning that ExpireObserver shows when the check
 * result is false. It deletes the userid, company, lkey and ccode entries from the default shared
 * preferences. It then starts RegisterActivity from the owner's HomeActivity.
 */
package com.iss.posmobile.scenes.home

import android.content.DialogInterface
import android.content.Intent
import android.preference.PreferenceManager

import com.iss.posmobile.scenes.register.RegisterActivity

internal class ExpireLogoutListener constructor(private val owner: ExpireObserver): DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface, i: Int) {

        // Each key gets its own editor and apply. apply updates memory at once and writes to disk
        // in the background, so the new activity never sees the old values.
        PreferenceManager.getDefaultSharedPreferences(owner.activity.context)?.edit()?.remove("userid")?.apply()
        PreferenceManager.getDefaultSharedPreferences(owner.activity.context)?.edit()?.remove("company")?.apply()
        PreferenceManager.getDefaultSharedPreferences(owner.activity.context)?.edit()?.remove("lkey")?.apply()
        PreferenceManager.getDefaultSharedPreferences(owner.activity.context)?.edit()?.remove("ccode")?.apply()
        // HomeActivity is not finished here, so it stays on the back stack below RegisterActivity.
        val intent = Intent(owner.activity, RegisterActivity::class.java)
        owner.activity.startActivity(intent)
    }

}
