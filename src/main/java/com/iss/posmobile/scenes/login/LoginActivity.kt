/*
 * Drives a login screen. The sign-in button stays disabled until the key field holds text, and a
 * click passes the trimmed key and the stored "ip" preference to the view model's login call.
 * Results come back through loginFetchOutcome, which initiateDataListener observes. Progress shows
 * a spinner, while Failure and unsuccessful results show a warning dialog. A successful result
 * with a server address writes the returned fields to preferences, then opens HomeActivity.
 * onCreate must inject before either helper runs, because the lazy view model reads the injected
 * factory on first use.
 */
package com.iss.posmobile.scenes.login

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.util.Log
import com.iss.core.application.BaseAct
import com.iss.core.networking.Outcome
import com.iss.posmobile.R
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.home.HomeActivity
import com.iss.posmobile.scenes.login.di.LoginComponent
import com.iss.posmobile.scenes.login.viewmodel.LoginViewModel
import com.iss.posmobile.scenes.login.viewmodel.LoginViewModelFactory
import com.iss.posmobile.scenes.setip.SetIpActivity
import com.iss.posmobile.utils.PreferenceHelper
import com.iss.posmobile.utils.ext.RxHelper
import com.jakewharton.rxbinding2.view.RxView
import com.kaopiz.kprogresshud.KProgressHUD
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_login_acitivity.*

class LoginActivity : BaseAct() {

    // Built lazily on first access, which happens in onCreate's inject call.
    private val component: LoginComponent by lazy {
        PostDH.loginComponent()
    }

    @Inject
    lateinit var viewModelFactory: LoginViewModelFactory
    // The first read happens after component.inject has set viewModelFactory. Reading it earlier
    // would throw, because the lateinit factory would still be unset.
    private val viewModel: LoginViewModel by lazy {
        val vm = ViewModelProviders.of(this, viewModelFactory)
            .get(LoginViewModel::class.java)
        vm
    }

    private val context : Context by lazy { this }
    // Created once in onCreate and reused for every Progress outcome. Success and Failure both
    // dismiss it.
    lateinit var kprogress : KProgressHUD
    val TAG : String = "LoginActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_acitivity)
        // Must run before initView and initiateDataListener, since both touch viewModel, which
        // needs the injected factory.
        component.inject(this)
        kprogress = KProgressHUD.create(context)
        initView()
        initiateDataListener()
    }

    private fun initiateDataListener() {
        // The observer is bound to this activity's lifecycle, so outcomes are delivered only while
        // the activity is at least started.
        viewModel.loginFetchOutcome.observe(this, Observer { outcome ->

            Log.d(TAG, "initiateDataListener: "+outcome)

            if(outcome is Outcome.Progress) {
                Log.d("Progress", "start")

                // show loading
                kprogress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show()

            } else if(outcome is Outcome.Success) {

                // remove loading
                kprogress.dismiss()
                Log.d("out", outcome.data.toString())
                // A Success outcome can still carry result false. In that case only the returned
                // message is shown and no preference is written.
                if (!outcome.data.result){
                    AlertDialog.Builder(this)
                        .setTitle(resources.getString(R.string.str_warning))
                        .setMessage(outcome.data.message)
                        .setNegativeButton(resources.getString(R.string.str_cancel)
                        ) { dialogInterface, i ->

                        }.show()
                }else{
                    val data = outcome.data
                    // A missing server address blocks login. The dialog offers only a way to
                    // SetIpActivity, and nothing is stored.
                    if (data.data.serverIp == null){
                        AlertDialog.Builder(this)
                            .setTitle(resources.getString(R.string.str_warning))
                            .setMessage(resources.getString(R.string.msg_5))
                            .setPositiveButton(resources.getString(R.string.str_set_ip_address)
                            ) { dialogInterface, i ->
                                val intent = Intent(this, SetIpActivity::class.java)
                                startActivity(intent)
                            }
                            .show()
                    }else{
                        // Each value is written through its own PreferenceHelper instance under a
                        // fixed string key.
                        PreferenceHelper().setStringPreference(this, "userid", data.data.id)
                        PreferenceHelper().setStringPreference(this, "company", data.data.title)
                        // Stores the key trimmed the same way as in the login call, so the saved
                        // value matches what was sent.
                        PreferenceHelper().setStringPreference(this, "lkey", keyEdt.text.toString().trim())
                        PreferenceHelper().setStringPreference(this, "ccode", data.data.code)
                        PreferenceHelper().setStringPreference(this, "localip", data.data.serverIp + "/")
                        PreferenceHelper().setStringPreference(this, "ip", data.data.serverIp + "/")
                        PreferenceHelper().setStringPreference(this, "ntype", "0")
                        PreferenceHelper().setStringPreference(this, "defc", data.data.code)

                        // store or clear the company credentials
                        if (data.data.companyPassword != null){
                            PreferenceHelper().setStringPreference(this, "company_password", data.data.companyPassword)
                        }else{
                            // Removing the entry on null keeps a value saved by an earlier login
                            // from outliving the current one. The same rule applies to the
                            // username below.
                            PreferenceHelper().removePreference(this,"company_password")
                        }

                        if (data.data.companyUsername != null){
                            PreferenceHelper().setStringPreference(this, "company_username", data.data.companyUsername)
                        }else{
                            PreferenceHelper().removePreference(this,"company_username")
                        }

                        val intent = Intent(this, HomeActivity::class.java)
                        startActivity(intent)
                    }
                }

            } else if (outcome is Outcome.Failure ) {

                // remove loading
                kprogress.dismiss()

                AlertDialog.Builder(this)
                    .setTitle(resources.getString(R.string.str_warning))
                    .setMessage(outcome.e.message + " --- " + outcome.toString())
                    .setNegativeButton(resources.getString(R.string.str_cancel)
                    ) { dialogInterface, i -> }
                    .show()
            }
        })
    }

    private fun initView() {
        // Starts disabled and at half opacity because the key field starts empty. The text watcher
        // below re-enables it.
        signinBtn.isEnabled = false
        signinBtn.alpha = 0.5f
        // observe edit text
        RxHelper().getTextWatcherObservable(keyEdt).distinctUntilChanged()
            .subscribe {

                // distinctUntilChanged upstream means this branch only reruns when the emitted
                // text differs from the previous emission.
                if (it.isNotEmpty()){
                    signinBtn.isEnabled = true
                    signinBtn.alpha = 1f
                }else{
                    signinBtn.isEnabled = false
                    signinBtn.alpha = .5f
                }
            }


        RxView.clicks(signinBtn).subscribe {

            // If no "ip" preference has been stored yet, an empty string is sent instead of null.
            viewModel.login(keyEdt.text.toString().trim(),
                PreferenceHelper().getStringPreference(this, "ip") ?: "")
        }

        RxView.clicks(backBtn).subscribe {
            finish()
        }

        // Opens the address setup screen directly, the same screen the missing-address dialog
        // leads to.
        RxView.clicks(setIpBtn).subscribe {
            val intent = Intent(this, SetIpActivity::class.java)
            startActivity(intent)
        }

    }
}
