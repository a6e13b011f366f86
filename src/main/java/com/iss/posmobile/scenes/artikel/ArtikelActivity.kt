/*
 * Lets the user search articles and pick one to hand back to another screen. A sticky
 * ArtikelBusItem arrives after onStart registers with EventBus. It sets the search text and type,
 * attaches the matching LiveData observer and starts the first search. Later typing repeats that
 * search once input pauses for 300 ms. Each successful result replaces the RecyclerView adapter,
 * and tapping a row posts a sticky HomeBusItem and closes the activity. Failures open the
 * ConnectionHelper alert, whose choice rewrites the "ip" and "ntype" preferences and restarts at
 * SplashActivity, or leaves for the home screen.
 */
package com.iss.posmobile.scenes.artikel

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText

import com.iss.core.application.BaseAct
import com.iss.core.networking.Outcome
import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.models.bus.ArtikelBusItem
import com.iss.posmobile.models.bus.HomeBusItem
import com.iss.posmobile.models.holder.ArtikelHolder
import com.iss.posmobile.scenes.artikel.model.ArtikelResData
import com.iss.posmobile.scenes.artikel.viewmodel.ArtikelViewModel
import com.iss.posmobile.scenes.artikel.viewmodel.ArtikelViewModelFactory
import com.iss.posmobile.scenes.list.ItemListType
import com.iss.posmobile.scenes.splash.SplashActivity
import com.iss.posmobile.utils.ConnectionHelper
import com.iss.posmobile.utils.Constants
import com.iss.posmobile.utils.PreferenceHelper
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class ArtikelActivity : BaseAct(),GenericAdapter.PostInteractor, ConnectionHelper.AlertInteractor{
    /**
     * Handles the choice made in the alert shown on a failed search; values other than 0, 1 and 2
     * do nothing.
     */
    override fun alertClicked(item: Int) {
        Timber.e("alert click %s",item)
        // Choice 0 switches to the local server by copying the stored "localip" into "ip" and
        // setting "ntype" to "0" before restarting at SplashActivity.
        if(item == 0){
            val ph=PreferenceHelper()
            ph.setStringPreference(this,"ntype","0")
            val ip=ph.getStringPreference(this,"localip")
            // Throws if "localip" was never stored, because of the !!.
            ph.setStringPreference(this,"ip",ip!!)
            startActivity(Intent(this, SplashActivity::class.java))
        }else if(item == 1){
            // Choice 1 points "ip" back at Constants.API_URL and sets "ntype" to "1".
            val ph=PreferenceHelper()
            ph.setStringPreference(this,"ip",Constants.API_URL)
            ph.setStringPreference(this,"ntype","1")
            startActivity(Intent(this, SplashActivity::class.java))
        }else if(item == 2){
            // Choice 2 opens the launcher's home screen without finishing this activity.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Shared by both failure handlers; alert choices only reach alertClicked after onCreate calls
     * setInteractor.
     */
    var chelper:ConnectionHelper= ConnectionHelper()

    override fun postClicked(item: Any) {
        // Rows are expected to hold ArtikelResData; any other item turns the safe cast into null
        // and the !! throws.
        val artikel = (item as? ArtikelResData)!!

        // Posted sticky so a subscriber that registers after this activity finishes still receives
        // the selected article and its barcode.
        EventBus.getDefault().postSticky(HomeBusItem(ItemListType.ARTIKEL, artikel, artikel.barkod))
        finish()
    }
    @Inject
    lateinit var viewModelFactory: ArtikelViewModelFactory

    /**
     * Supplies the injector that fills viewModelFactory in onCreate.
     */
    private val component by lazy { PostDH.artikelComponent() }
    /**
     * Must not be read before component.inject runs, or the lateinit viewModelFactory throws.
     */
    private val viewModel: ArtikelViewModel by lazy {
        ViewModelProviders
                .of(this, viewModelFactory)
                .get(ArtikelViewModel::class.java)
    }

    /**
     * Inside the anonymous adapters "this" is the adapter, so holders get the activity through
     * this property.
     */
    internal val context: Context by lazy {
        this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        // Injection has to come before anything touches viewModel.
        component.inject(this)
        chelper.setInteractor(this)
        initView()
    }
    /**
     * Observes type-0 results. A Success with result true builds a fresh adapter over data.data. A
     * Success with result false leaves the current list on screen. A Failure opens the connection
     * alert.
     */
    private fun dataListener() {
        viewModel.artikelOutcome.removeObservers(this)
        viewModel.artikelOutcome.observe(this, Observer {
            it?.let {
                when(it){
                    is Outcome.Success -> {
                        Timber.e("artikelOutcome => %s", it.data.toString())
                        if(it.data.result) {
                            // The list is shown as plain Any items and ArtikelHolder binds each
                            // one.
                            val adapter = object : GenericAdapter<Any>(it.data.data) {
                                override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                                    return ArtikelHolder(view,context)
                                }

                                override fun getLayoutId(position: Int, obj: Any): Int {
                                    return R.layout.item_artikel_list
                                }
                            }
                            // The Observer lambda has no receiver, so "this" is the activity and
                            // row taps arrive at postClicked.
                            adapter.setInteractor(this)
                            // Layout manager and adapter are set again on every result, so each
                            // search fully replaces the previous list.
                            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
                            findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
                            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                        }
                    }
                    is Outcome.Failure -> {
                        Timber.e("artikelOutcome error")
                        // A null exception message shows as "null" in the alert text.
                        chelper.alertChooseType(this@ArtikelActivity,it.e.message + " --- " + it,true)
                    }
                }
            }
        })
    }

    /**
     * Same handling as dataListener, but for type-1 results from artikel2Outcome.
     */
    private fun dataListener2() {
        viewModel.artikel2Outcome.removeObservers(this)
        viewModel.artikel2Outcome.observe(this, Observer {
            it?.let {
                when(it){
                    is Outcome.Success -> {
                        Timber.e("artikelOutcome2 => %s", it.data.toString())
                        if(it.data.result) {

                            val adapter = object : GenericAdapter<Any>(it.data.data) {
                                override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                                    return ArtikelHolder(view,context)
                                }

                                override fun getLayoutId(position: Int, obj: Any): Int {
                                    return R.layout.item_artikel_list
                                }
                            }
                            adapter.setInteractor(this)
                            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
                            findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
                            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                        }
                    }
                    is Outcome.Failure -> {
                        Timber.e("artikelOutcome2 error")
                        chelper.alertChooseType(this@ArtikelActivity,it.e.message + " --- " + it,true)
                    }
                }
            }
        })
    }

    private fun initView(){
        findViewById<Toolbar>(R.id.toolbar).title="Artikel"
        // re-run the search for the current type once typing pauses
        RxTextView.afterTextChangeEvents(findViewById<EditText>(R.id.searchEdt)).debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{

                    // type is 0 until an event sets it, so typing before any event runs the type-0
                    // search.
                    if(type==0) {
                        // Empty or whitespace-only text never sends a request.
                        if(findViewById<EditText>(R.id.searchEdt).text.toString().trim().isNotEmpty()) {

                            // Preferences are read fresh on every search; "ip", "ccode" and
                            // "ntype" must exist or the !! throws, while the credentials may be
                            // null.
                            viewModel.search(PreferenceHelper().getStringPreference(this, "ip")!!,
                                    findViewById<EditText>(R.id.searchEdt).text.toString().trim(),
                                    PreferenceHelper().getStringPreference(this, "ccode")!!,
                                    PreferenceHelper().getStringPreference(this, "ntype")!!,
                                    PreferenceHelper().getStringPreference(this, "company_username"),
                                    PreferenceHelper().getStringPreference(this, "company_password")
                            )
                        }
                    }else if(type==1){
                        if(findViewById<EditText>(R.id.searchEdt).text.toString().trim().isNotEmpty()) {
                            // Uses the same arguments as the type-0 branch, routed to search2 and
                            // therefore to artikel2Outcome.
                            viewModel.search2(PreferenceHelper().getStringPreference(this, "ip")!!,
                                    findViewById<EditText>(R.id.searchEdt).text.toString().trim(),
                                    PreferenceHelper().getStringPreference(this, "ccode")!!,
                                    PreferenceHelper().getStringPreference(this, "ntype")!!,
                                    PreferenceHelper().getStringPreference(this, "company_username"),
                                    PreferenceHelper().getStringPreference(this, "company_password")
                            )
                        }
                    }
                }
        // The toolbar's navigation button closes the activity without posting a result.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // The activity is registered only between onStart and onStop, and registering delivers any
        // pending sticky ArtikelBusItem.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Chooses search or search2 for later typing; onEvent sets it from the event.
     */
    var type =0
    /**
     * The sticky event stays stored, so every onStart delivers it again, repeating the text and
     * search; the listeners replace this activity's earlier observer.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(model : ArtikelBusItem) {
        // setText also fires the text-change stream, so the debounced listener repeats the same
        // search about 300 ms later.
        findViewById<EditText>(R.id.searchEdt).setText(model.param)
        type=model.type
        // Type 0 pairs search with artikelOutcome and type 1 pairs search2 with artikel2Outcome;
        // any other type only sets the text and type.
        if(model.type==0){
            Timber.e("model.type 0")
            dataListener()
            // The first search starts right away instead of waiting for the debounce.
            viewModel.search(PreferenceHelper().getStringPreference(context, "ip")!!,
                    model.param,
                    PreferenceHelper().getStringPreference(context, "ccode")!!,
                    PreferenceHelper().getStringPreference(context, "ntype")!!,
                    PreferenceHelper().getStringPreference(context, "company_username"),
                    PreferenceHelper().getStringPreference(context, "company_password")
            )
        }else if(model.type==1){
            Timber.e("model.type 1")
            dataListener2()
            viewModel.search2(PreferenceHelper().getStringPreference(context, "ip")!!,
                    model.param,
                    PreferenceHelper().getStringPreference(context, "ccode")!!,
                    PreferenceHelper().getStringPreference(context, "ntype")!!,
                    PreferenceHelper().getStringPreference(context, "company_username"),
                    PreferenceHelper().getStringPreference(context, "company_password")
            )
        }
    }
}
