/*
 * Shows sales analytics for a barcode passed in the launching intent, filling day, week, month and
 * year totals from a view-model request. In onCreate the component injects the factory, the
 * progress HUD is built, and the activity registers itself with the ConnectionHelper. It then
 * subscribes to the view model's outcome stream before starting the request with stored connection
 * and company preferences. Progress outcomes show a modal spinner. Success and failure outcomes
 * dismiss it and then either fill the labels, show a warning dialog, or pass the error to the
 * connection helper.
 */
package com.iss.posmobile.scenes.analytics

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.util.Log

import com.iss.core.application.BaseAct
import com.iss.core.networking.Outcome
import com.iss.posmobile.R
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.models.response.AnalyticsRes
import com.iss.posmobile.scenes.analytics.di.AnalyticsComponent
import com.iss.posmobile.scenes.analytics.viewmodel.AnalyticsViewModel
import com.iss.posmobile.scenes.analytics.viewmodel.AnalyticsViewModelFactory
import com.iss.posmobile.utils.ConnectionHelper
import com.iss.posmobile.utils.PreferenceHelper
import com.kaopiz.kprogresshud.KProgressHUD
import kotlinx.android.synthetic.main.activity_analytics.*

import javax.inject.Inject

class AnalyticsActivity : BaseAct(), ConnectionHelper.AlertInteractor {
    /**
     * Set by component.inject in onCreate; reading viewModel before that call would hit an
     * uninitialised lateinit property.
     */
    @Inject lateinit var viewModelFactory: AnalyticsViewModelFactory
    private lateinit var kprogress : KProgressHUD
    private val component: AnalyticsComponent by lazy {
        PostDH.analyticsComponent()
    }
    /**
     * Resolved lazily so the first access happens after injection; ViewModelProviders keeps the
     * same instance for this activity across configuration changes.
     */
    private val viewModel: AnalyticsViewModel by lazy {
        ViewModelProviders.of(this,viewModelFactory).get(AnalyticsViewModel::class.java)
    }
    private val context:Context by lazy {
        this
    }
    var chelper: ConnectionHelper = ConnectionHelper()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analytics)

        // Must run before initView and networkListener, because both reach viewModel, which needs
        // viewModelFactory.
        component.inject(this)
        
        kprogress = KProgressHUD.create(this)
        chelper.setInteractor(this)
        initView()
        networkListener()


        // A request is made only when extras exist; the barcode itself can still be null if that
        // key is absent.
        if (this.intent.extras != null) {
            val barcode = intent.getStringExtra("barcode")

            // The ip, ccode and ntype preferences are forced with !!, so each must already be
            // stored, or a NullPointerException ends onCreate.
            viewModel.analytics(
                PreferenceHelper().getStringPreference(this,"ip")!!,
                barcode,
                PreferenceHelper().getStringPreference(this,"ccode")!!,
                PreferenceHelper().getStringPreference(this,"ntype")!!,
                PreferenceHelper().getStringPreference(this,"company_username"),
                PreferenceHelper().getStringPreference(this,"company_password")
            )
        }

    }
    private fun initView(){
        aa_toolbar_tb.setNavigationOnClickListener {
            finish()
        }
    }

    private fun networkListener(){
        viewModel.dataOutcome.observe(this, Observer { outcome ->
            Log.d("TAG","initiateDataListener: $outcome")
            if (outcome is Outcome.Progress){
                Log.d("Progress","start")
                // Not cancellable, so the dimmed spinner blocks the screen until a Success or
                // Failure outcome dismisses it.
                kprogress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show()
            } else if (outcome is Outcome.Success){
                kprogress.dismiss()
                val data = outcome.data
                when (data.result){
                    true -> {
                        if (data.data!=null){

                            data.data.forEach {
                                // Each entry's type selects one label, and its value becomes that
                                // label's text. Types other than the four listed are ignored, and
                                // a repeated type leaves the last value shown.
                                when (it.type){
                                    //daySell, weekSell, monthSell, yearSell
                                    "daySell" -> aa_ds_tw.setText(it.value)
                                    "weekSell" -> aa_ws_tw.setText(it.value)
                                    "monthSell" -> aa_ms_tw.setText(it.value)
                                    "yearSell" -> aa_ys_tw.setText(it.value)
                                }
                            }
                        }
                    }
                    // A false result shows the server's errorMessage, and Cancel only closes the
                    // dialog.
                    false -> {
                        AlertDialog.Builder(this)
                            .setTitle(resources.getString(R.string.str_warning))
                            .setMessage(data.errorMessage)
                            .setNegativeButton(resources.getString(R.string.str_cancel)){_,_->
                            }
                            .show()
                    }
                }
            } else if (outcome is Outcome.Failure){
                kprogress.dismiss()
                // The text joins the exception message and the outcome's string form with a " ---
                // " separator.
                chelper.alertChooseType(this,outcome.e.message+" --- "+ outcome,true)
            }
        })
    }

    /**
     * Required by ConnectionHelper.AlertInteractor; choices from the helper's alert cause no
     * action here.
     */
    override fun alertClicked(item: Int) {

    }
}
