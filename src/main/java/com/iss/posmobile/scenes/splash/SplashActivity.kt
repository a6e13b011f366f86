/*
 * Startup screen that pings a server before routing the user onward. onStart fills in default
 * preferences, picks the address to ping and observes the view model's outcome. A successful ping
 * opens HomeActivity when a userid is stored and RegisterActivity otherwise; if result is false,
 * the server message is shown first. A failed ping opens the ConnectionHelper choice dialog, and
 * the choice comes back through alertClicked to retry with another address, leave the app or
 * continue anyway. Dependencies are injected in onCreate, so viewModel must not be touched before
 * then.
 */
package com.iss.posmobile.scenes.splash

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.util.Log
import com.iss.core.application.BaseAct
import com.iss.core.networking.Outcome
import com.iss.posmobile.R
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.home.HomeActivity
import com.iss.posmobile.scenes.register.RegisterActivity
import com.iss.posmobile.scenes.splash.di.SplashComponent
import com.iss.posmobile.scenes.splash.model.Ping
import com.iss.posmobile.scenes.splash.viewmodel.SplashViewModel
import com.iss.posmobile.scenes.splash.viewmodel.SplashViewModelFactory
import com.iss.posmobile.utils.ConnectionHelper
import com.iss.posmobile.utils.Constants
import com.iss.posmobile.utils.PreferenceHelper
import timber.log.Timber
import javax.inject.Inject

class SplashActivity : BaseAct(), ConnectionHelper.AlertInteractor {

    /**
     * Set by component.inject in onCreate, and read by the lazy viewModel, so viewModel's first
     * use must come after injection.
     */
    @Inject
    lateinit var viewModelFactory: SplashViewModelFactory

    private val component: SplashComponent by lazy {
        PostDH.splashComponent()
    }
    private val viewModel: SplashViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SplashViewModel::class.java)
    }
    internal val TAG = "SplashActivity"

    /**
     * Registered with this activity in onCreate so that dialog choices arrive at alertClicked.
     */
    var chelper = ConnectionHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        component.inject(this)

        chelper.setInteractor(this)
    }

    override fun onStart() {
        super.onStart()

        // Defaults ntype and ccode to "0" so the non-null reads (!!) in the pingUrl calls below
        // succeed on first launch.
        if(PreferenceHelper().getStringPreference(this,"ntype")==null){
            PreferenceHelper().setStringPreference(this,"ntype","0")
        }
        if(PreferenceHelper().getStringPreference(this,"ccode")==null){
            PreferenceHelper().setStringPreference(this,"ccode","0")
        }
        // Copies the first known ip into localip once, so that choice 0 in alertClicked can
        // restore it after choice 1 has overwritten ip with API_URL.
        if(PreferenceHelper().getStringPreference(this,"localip")==null&&
                PreferenceHelper().getStringPreference(this,"ip")!=null){
            PreferenceHelper().setStringPreference(this,"localip", PreferenceHelper().
                    getStringPreference(this,"ip")!!)
        }

        // With no stored ip, the ping goes to Constants.API_URL; otherwise it goes to the stored
        // address.
        if(PreferenceHelper().getStringPreference(this,"ip")==null) {
            viewModel.pingUrl(Constants.API_URL,
                    PreferenceHelper().getStringPreference(this,"ntype")!!,
                    PreferenceHelper().getStringPreference(this,"ccode")!!)
        }else{
            viewModel.pingUrl(PreferenceHelper().getStringPreference(this,"ip")!!,
            PreferenceHelper().getStringPreference(this,"ntype")!!,
            PreferenceHelper().getStringPreference(this,"ccode")!!)
        }

        // Each onStart issues a fresh ping and then attaches the observer that routes on its
        // outcome, in place of the one an earlier onStart attached.
        initiateDataListener()
    }

    private fun initiateDataListener() {
        viewModel.splashFetchOutcome.removeObservers(this)
        viewModel.splashFetchOutcome.observe(this, Observer { outcome ->
            Log.d(
                    TAG
                    , "initiateDataListener: $outcome"
            )
            when (outcome) {
                is Outcome.Success<Ping> -> {
                    Log.d("out", outcome.data.toString())

                    // A false result means the server answered with a warning. The message is
                    // shown in a non-cancelable dialog, and its only button leads to the same
                    // destination as the success path.
                    if(!outcome.data.result){

                        AlertDialog.Builder(this)
                                .setTitle(resources.getString(R.string.str_warning))
                                .setMessage(outcome.data.message)
                                .setNegativeButton(resources.getString(R.string.str_cancel), DialogInterface.OnClickListener {
                                    p, p1->
                                    if(PreferenceHelper().getStringPreference(this,"userid")!=null) {
                                        val homeIntent = Intent(this, HomeActivity::class.java)
                                        startActivity(homeIntent)
                                    }else{
                                        val registerIntent = Intent(this, RegisterActivity::class.java)
                                        startActivity(registerIntent)
                                    }
                                })
                                .setCancelable(false)
                                .show()
                    }
                    else{
                        if(PreferenceHelper().getStringPreference(this,"userid")!=null) {
                            val homeIntent = Intent(this, HomeActivity::class.java)
                            startActivity(homeIntent)
                        }else{
                            val registerIntent = Intent(this, RegisterActivity::class.java)
                            startActivity(registerIntent)
                        }

                    }
                }
                is Outcome.Failure -> chelper.alertChooseType(this,"${outcome.e.message} --- $outcome", false)
            }
        })
    }

    /**
     * Receives the index chosen in the ConnectionHelper dialog. Choices 0 and 1 switch ip and
     * ntype together and ping again, and the new result feeds back into the same observer.
     */
    override fun alertClicked(item: Int) {
        Timber.e("data click %s", item)
        when (item) {
            0->{
                // Example: after choice 1 has set ip to API_URL and ntype to "1", choice 0
                // restores ip from localip and sets ntype back to "0".
                PreferenceHelper().setStringPreference(this,"ntype", "0")
                PreferenceHelper().setStringPreference(this,"ip", PreferenceHelper().
                        getStringPreference(this,"localip")!!)
                viewModel.pingUrl(PreferenceHelper().getStringPreference(this,"ip")!!,
                        PreferenceHelper().getStringPreference(this,"ntype")!!,
                        PreferenceHelper().getStringPreference(this,"ccode")!!)

            }
            1->{
                PreferenceHelper().setStringPreference(this,"ip", Constants.API_URL)
                PreferenceHelper().setStringPreference(this,"ntype", "1")
                viewModel.pingUrl(PreferenceHelper().getStringPreference(this,"ip")!!,
                        PreferenceHelper().getStringPreference(this,"ntype")!!,
                        PreferenceHelper().getStringPreference(this,"ccode")!!)
            }
            2->{
                // Opens the device home screen through ACTION_MAIN with CATEGORY_HOME, with
                // NEW_TASK so it starts in its own task.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            3->{
                // Continues without a working connection, using the same userid routing as a
                // successful ping.
                if(PreferenceHelper().getStringPreference(this,"userid")!=null) {
                    val homeIntent = Intent(this, HomeActivity::class.java)
                    startActivity(homeIntent)
                }else{
                    val registerIntent = Intent(this, RegisterActivity::class.java)
                    startActivity(registerIntent)
                }
            }
        }
    }

}
