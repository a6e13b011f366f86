/*
 * Shows printers fetched through PrinterListViewModel and hands the tapped one back to the
 * previous screen. onCreate injects the factory, wires the view and the observer, then starts the
 * request with settings read from preferences. A failure opens a ConnectionHelper alert whose
 * choice arrives in alertClicked; a tapped row is posted as a sticky HomeBusItem before the
 * activity finishes.
 */
package com.iss.posmobile.scenes.printer

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.iss.core.application.BaseAct
import com.iss.core.networking.Outcome
import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.models.bus.HomeBusItem
import com.iss.posmobile.scenes.list.ItemListType
import com.iss.posmobile.scenes.printer.di.PrinterComponent
import com.iss.posmobile.scenes.printer.model.PrinterListItem
import com.iss.posmobile.scenes.printer.model.PrinterModel
import com.iss.posmobile.scenes.printer.viewmodel.PrinterListViewModel
import com.iss.posmobile.scenes.printer.viewmodel.PrinterViewModelFactory
import com.iss.posmobile.scenes.splash.SplashActivity
import com.iss.posmobile.utils.ConnectionHelper
import com.iss.posmobile.models.holder.PrinterListHolder
import com.iss.posmobile.utils.Constants
import com.iss.posmobile.utils.PreferenceHelper
import com.kaopiz.kprogresshud.KProgressHUD

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_list.*

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class PrinterListActivity : BaseAct(), GenericAdapter.PostInteractor, ConnectionHelper.AlertInteractor {

    private val context: Context by lazy { this }
    private val TAG = "PrinterListActivity"
    var chelper: ConnectionHelper = ConnectionHelper()

    /**
     * Obtained from PostDH on first use; onCreate must call inject on it before viewModel is
     * touched, because viewModelFactory is a lateinit field filled only by that injection.
     */
    private val component: PrinterComponent by lazy { PostDH.printerComponent()
    }

    @Inject
    lateinit var viewModelFactory: PrinterViewModelFactory

    private lateinit var kprogress: KProgressHUD

    /**
     * Lazy so the lookup runs after injection; ViewModelProviders returns the same instance for
     * this activity across configuration changes.
     */
    private val viewModel: PrinterListViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PrinterListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        component.inject(this)
        // Registers this activity so the options of the failure alert come back through
        // alertClicked.
        chelper.setInteractor(this)
        kprogress = KProgressHUD.create(context)

        initView()
        dataListener()

        // The ip, ccode and ntype preferences must be set, since !! throws on null; the username
        // and password are passed unchecked and may be null.
        val ip = PreferenceHelper().getStringPreference(context, "ip")!!
        val companyCode = PreferenceHelper().getStringPreference(context, "ccode")!!
        val ntype = PreferenceHelper().getStringPreference(context, "ntype")!!
        viewModel.printer(ip, companyCode, ntype, PreferenceHelper().getStringPreference(context, "company_username"), PreferenceHelper().getStringPreference(context, "company_password"))
    }

    private fun dataListener() {
        viewModel.dataOutcome.observe(this, object : Observer<Outcome<PrinterModel>> {
            override fun onChanged(outcome: Outcome<PrinterModel>?) {
                // Only Success and Failure are handled; any other outcome, or a null one, leaves
                // the screen as it is.
                when (outcome) {
                    is Outcome.Success -> {
                        Timber.e("artikelOutcome => %s", outcome.data.toString())
                        // A Success whose result flag is false, or whose data list is null, shows
                        // nothing.
                        if (outcome.data.result) {
                            outcome.data.data?.let {
                                val adapter = object : GenericAdapter<Any>(it) {
                                    override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                                        return PrinterListHolder(view)
                                    }

                                    override fun getLayoutId(position: Int, obj: Any): Int {
                                        return R.layout.item_list
                                    }

                                }
                                adapter.setInteractor(this@PrinterListActivity)
                                recyclerView.layoutManager = LinearLayoutManager(this@PrinterListActivity)
                                recyclerView.setHasFixedSize(true)
                                recyclerView.adapter = adapter
                            }
                        }
                    }
                    is Outcome.Failure -> {
                        // The alert text joins the exception message and the whole outcome with "
                        // --- ".
                        chelper.alertChooseType(this@PrinterListActivity, outcome.e.message + " --- " + outcome, true);
                    }
                }
            }
        })
    }

    private fun initView() {
        toolbar.title = "Printer List"
        searchWrapper.visibility = View.GONE
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun postClicked(item: Any) {
        val obj = item as? PrinterListItem

        // Sticky posting keeps the item in EventBus, so a screen that subscribes after this one
        // finishes still receives it; an item that is not a PrinterListItem becomes null and !!
        // throws.
        EventBus.getDefault().postSticky(HomeBusItem(ItemListType.PRINTER, obj!!, null))
        finish()
    }

    override fun alertClicked(item: Int) {
        when (item)
        {
            // Switches to the local network: ntype becomes "0" and ip takes the stored localip
            // value, which must exist, then SplashActivity starts without this activity finishing.
            0 -> {
                PreferenceHelper().setStringPreference(context, "ntype", "0")
                PreferenceHelper().setStringPreference(context, "ip", PreferenceHelper().getStringPreference(context, "localip")!!)
                startActivity(Intent(context, SplashActivity::class.java))
            }

            // Switches to Constants.API_URL with ntype "1".
            1 -> {
                PreferenceHelper().setStringPreference(context, "ip", Constants.API_URL)
                PreferenceHelper().setStringPreference(context, "ntype", "1")
                startActivity(Intent(context, SplashActivity::class.java))
            }

            // Moves the app to the background by launching the home screen in a new task; any
            // other item value does nothing.
            2 -> {
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(startMain)
            }
        }
    }
}
