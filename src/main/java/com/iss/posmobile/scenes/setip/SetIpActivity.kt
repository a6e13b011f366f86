/*
 * Lets the user enter a server address and checks it before saving. Tapping save sends the trimmed
 * text, with the stored "ntype" and "ccode" preferences, to the ViewModel's pingUrl. The result
 * arrives on setIpFetchOutcome: Progress shows a blocking spinner, Failure shows the error text,
 * and a Success whose result is false shows a warning. A Success whose result is true offers
 * sign-in, which saves the address as a URL under both "localip" and "ip" and then opens
 * LoginActivity.
 */
package com.iss.posmobile.scenes.setip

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
import com.iss.posmobile.scenes.login.LoginActivity
import com.iss.posmobile.scenes.setip.di.SetIpComponent
import com.iss.posmobile.scenes.setip.viewmodel.SetIpViewModel
import com.iss.posmobile.scenes.setip.viewmodel.SetIpViewModelFactory
import com.iss.posmobile.utils.PreferenceHelper
import com.iss.posmobile.utils.ext.RxHelper
import com.jakewharton.rxbinding2.view.RxView
import com.kaopiz.kprogresshud.KProgressHUD

import kotlinx.android.synthetic.main.activity_set_ip.*

import javax.inject.Inject

class SetIpActivity : BaseAct() {

    /**
     * Created in onCreate before the outcome observer is registered, because Progress shows it and
     * Success and Failure dismiss it.
     */
    lateinit var kprogress: KProgressHUD
    @Inject
    lateinit var viewModelFactory: SetIpViewModelFactory
    private val component: SetIpComponent by lazy { PostDH.setIpComponent() }
    /**
     * Lazy, so the ViewModel is first built inside initiateDataListener, after inject has set
     * viewModelFactory.
     */
    private val viewModel: SetIpViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
                .get(SetIpViewModel::class.java)
    }
    private val context: Context by lazy { this }
    val TAG = "SetIpActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_ip)
        // Must run before initiateDataListener, because reading viewModel uses the lateinit
        // viewModelFactory, which throws if it has not been injected.
        component.inject(this)
        kprogress = KProgressHUD.create(context)
        initView()
        initiateDataListener()
    }

    private fun initiateDataListener() {
        viewModel.setIpFetchOutcome.observe(this, Observer { outcome ->
            Log.d(TAG, "initiateDataListener: "+outcome)
            when (outcome) {
                is Outcome.Progress -> {
                    Log.d("Progress", "start")
                    kprogress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setCancellable(false)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show()

                }
                is Outcome.Success -> {
                    kprogress.dismiss()
                    Log.d("out", outcome.data.toString())
                    // When result is false, only a warning with msg_1 is shown, and no preference
                    // is written.
                    if (!outcome.data.result){

                        AlertDialog.Builder(this)
                                .setTitle(resources.getString(R.string.str_warning))
                                .setMessage(resources.getString(R.string.msg_1))
                                .setNegativeButton(resources.getString(R.string.str_cancel), { dialogInterface, i ->

                                })
                                .show()
                    }else {

                        AlertDialog.Builder(this)
                                .setTitle(resources.getString(R.string.str_success))
                                .setMessage(resources.getString(R.string.msg_2))
                                .setPositiveButton(resources.getString(R.string.str_sign_in), { dialogInterface, i ->

                                    PreferenceHelper().setStringPreference(context,"localip","http://"+ipEdt.text.toString().trim()+"/iss-barcode/v1/")
                                    PreferenceHelper().setStringPreference(context,"ip","http://"+ipEdt.text.toString().trim()+"/iss-barcode/v1/")
                                    startActivity(Intent(context,LoginActivity::class.java))
                                })
                                .show()
                    }

                }
                is Outcome.Failure -> {

                    kprogress.dismiss()

                    AlertDialog.Builder(this)
                            .setTitle(resources.getString(R.string.str_warning))
                            .setMessage(outcome.e.message+ " --- "+outcome)
                            .setNegativeButton(resources.getString(R.string.str_cancel), { dialogInterface, i ->

                            })
                            .show()
                }

            }

        })
    }

    /**
     * This method used for set the values to view
     */
    private fun initView() {
        // Save starts disabled and half transparent, and stays that way until the text watcher
        // reports non-empty input.
        saveBtn.isEnabled = false
        saveBtn.alpha = 0.5f
        // distinctUntilChanged skips repeated identical texts. The check is on the untrimmed text,
        // so input made only of spaces still enables the button.
        RxHelper().getTextWatcherObservable(ipEdt).distinctUntilChanged()
                .subscribe {
                    if (it.isNotEmpty()) {
                        saveBtn.isEnabled = true
                        saveBtn.alpha = 1.0f
                    } else {
                        saveBtn.isEnabled = false
                        saveBtn.alpha = 0.5f
                    }

                }

        // Ping the entered address on save
        RxView.clicks(saveBtn).subscribe {
            // Both preferences must already be stored, because !! throws if either lookup returns
            // null.
            viewModel.pingUrl(ipEdt.text.toString().trim(),PreferenceHelper().getStringPreference(this,"ntype")!!,PreferenceHelper().getStringPreference(this,"ccode")!!)
        }
        RxView.clicks(backBtn).subscribe {
            finish()
        }
    }

}
