/*
 * Shows a searchable list of one kind of record (group, brand, lief, unit or pfand), loaded
 * through ListViewModel, and sends the tapped record back through EventBus before closing. A
 * sticky ListBusItem arrives once onStart registers the activity, and it sets pageType. pageType
 * then picks the toolbar title, the fetch call, the LiveData observed and the cast used in
 * postClicked. Every fetch reads the server address, ccode, ntype and company credentials from
 * PreferenceHelper when it is called, so alertClicked can point the next request elsewhere by
 * rewriting those preferences. Each Outcome drives the progress HUD, a warning dialog or the
 * RecyclerView adapter, and failures go through ConnectionHelper, whose choice comes back in
 * alertClicked.
 */
package com.iss.posmobile.scenes.list

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import com.iss.core.application.BaseAct
import com.iss.core.networking.Outcome
import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.models.bus.HomeBusItem
import com.iss.posmobile.models.bus.ListBusItem
import com.iss.posmobile.models.holder.HolderFactory
import com.iss.posmobile.scenes.list.di.ListComponent
import com.iss.posmobile.scenes.list.model.BrandDetail
import com.iss.posmobile.scenes.list.model.Brand
import com.iss.posmobile.scenes.list.model.ItemGroup
import com.iss.posmobile.scenes.list.model.ItemGroupDetail
import com.iss.posmobile.scenes.list.model.Lief
import com.iss.posmobile.scenes.list.model.LiefDetail
import com.iss.posmobile.scenes.list.model.Pfand
import com.iss.posmobile.scenes.list.model.PfandDetail
import com.iss.posmobile.scenes.list.model.Unit
import com.iss.posmobile.scenes.list.model.UnitDetail
import com.iss.posmobile.scenes.list.viewmodel.ListViewModel
import com.iss.posmobile.scenes.list.viewmodel.ListViewModelFactory
import com.iss.posmobile.utils.ConnectionHelper
import com.iss.posmobile.utils.Constants
import com.iss.posmobile.utils.PreferenceHelper
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kaopiz.kprogresshud.KProgressHUD
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements GenericAdapter.PostInteractor so row taps arrive in postClicked, and
 * ConnectionHelper.AlertInteractor so the choice made in the connection alert arrives in
 * alertClicked as 0, 1 or 2.
 */
class ItemListActivity : BaseAct() , GenericAdapter.PostInteractor, ConnectionHelper.AlertInteractor {
    /**
     * Built lazily from PostDH on first access, which is the inject call in onCreate.
     */
    private val component: ListComponent by lazy {
        PostDH.listComponent()
    }
    /**
     * Lazy because viewModelFactory is only filled by component.inject. The first access is in
     * setView, which runs from onEvent after onCreate, so the factory is ready by then.
     * ViewModelProviders scopes the ListViewModel to this activity.
     */
    private val viewModel: ListViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ListViewModel::class.java)
    }
    /**
     * Lazily resolves to the activity itself. It is the Context handed to the progress HUD and to
     * PreferenceHelper reads and writes.
     */
    private val context: Context by lazy {
        this
    }
    /**
     * Set by component.inject in onCreate. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit
    var viewModelFactory: ListViewModelFactory
    /**
     * Created once in onCreate and shared by all five observers. They restyle and show it on
     * Progress and dismiss it on Success or Failure.
     */
    private lateinit var kprogress: KProgressHUD
    val TAG = "ItemListActivity"
    /**
     * Stays GROUP until onEvent receives a ListBusItem. setView, the adapters' HolderFactory
     * calls, the search listener, postClicked and alertClicked all branch on it.
     */
    var pageType: ItemListType = ItemListType.GROUP
    /**
     * Its interactor is set to this activity in onCreate, so alerts it shows report back through
     * alertClicked.
     */
    var chelper = ConnectionHelper()
    /**
     * The search box subscription of the latest setView, disposed when setView runs again.
     */
    private var searchSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        // Injection and HUD creation must finish here. onStart runs next, registers with EventBus
        // and can receive the sticky ListBusItem at once, and that handler uses both viewModel and
        // kprogress.
        component.inject(this)
        kprogress = KProgressHUD.create(context)
        chelper.setInteractor(this)
    }

    /**
     * Observes the group outcome for as long as this activity's lifecycle lasts. Progress shows a
     * blocking HUD. A Success with result false shows the server message in a warning dialog, and
     * a Success with result true replaces the list. A Failure opens the ConnectionHelper alert.
     */
    private fun itemGroupDataListener() {
        viewModel.listGroupFetchOutcome.removeObservers(this)
        viewModel.listGroupFetchOutcome.observe(this, Observer {
            Log.d(TAG, "initiateDataListener: $it")
            when (it) {
                is Outcome.Progress -> {
                    Log.d("Progress", "start")
                    // The HUD cannot be cancelled by the user, spins at speed 2 and dims the
                    // background by half, so the screen stays blocked until Success or Failure
                    // dismisses it.
                    kprogress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show()
                }
                is Outcome.Success<ItemGroup> -> {
                    // The HUD is dismissed first so it does not stay over the dialog or the new
                    // list.
                    kprogress.dismiss()
                    Log.d("out", it.data.toString())
                    // A false result keeps whatever adapter was already set and only reports
                    // message. The Cancel button just closes the dialog.
                    if (!it.data.result) {
                        AlertDialog.Builder(this)
                            .setTitle(resources.getString(R.string.str_warning))
                            .setMessage(it.data.message)
                            .setNegativeButton(resources.getString(R.string.str_cancel)) { _, _ ->
                            }
                            .show()
                    } else {
                        // A fresh adapter is built on every successful fetch, so a search result
                        // fully replaces the earlier rows rather than adding to them. Every row
                        // uses item_list, and HolderFactory receives pageType along with the view
                        // type.
                        val adapter = object : GenericAdapter<Any>(it.data.data) {
                            override fun getViewHolder(view: View, viewType: Int) =
                                HolderFactory.create(view, viewType, pageType)

                            override fun getLayoutId(position: Int, obj: Any) =
                                R.layout.item_list
                        }
                        // Routes row taps to postClicked.
                        adapter.setInteractor(this)
                        recyclerView.layoutManager = LinearLayoutManager(this)
                        // Fixed size tells RecyclerView that changes to the items never resize the
                        // RecyclerView itself, so it can skip relaying itself out.
                        recyclerView.setHasFixedSize(true)
                        recyclerView.adapter = adapter
                    }
                }
                is Outcome.Failure -> {
                    // Dismissed before the alert so the non-cancellable HUD does not cover it.
                    kprogress.dismiss()
                    // The text joins the exception message and the Outcome's toString with " ---
                    // ". If the exception has no message, the word null comes first, because a
                    // null String concatenated in Kotlin becomes "null".
                    chelper.alertChooseType(this, it.e.message + " --- " + it,true)
                }
            }
        })
    }

    /**
     * Same flow as itemGroupDataListener, observing listBrandFetchOutcome with Brand data.
     */
    private fun itemBrandDataListener() {
        viewModel.listBrandFetchOutcome.removeObservers(this)
        viewModel.listBrandFetchOutcome.observe(this, Observer {
            Log.d(TAG, "initiateDataListener: $it")
            when (it) {
                is Outcome.Progress -> {
                    Log.d("Progress", "start")
                    kprogress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show()
                }
                is Outcome.Success<Brand> -> {
                    kprogress.dismiss()
                    Log.d("out", it.data.toString())
                    if (!it.data.result) {
                        AlertDialog.Builder(this)
                            .setTitle(resources.getString(R.string.str_warning))
                            .setMessage(it.data.message)
                            .setNegativeButton(resources.getString(R.string.str_cancel)) { _, _ ->
                            }
                            .show()
                    } else {
                        val adapter = object : GenericAdapter<Any>(it.data.data) {
                            override fun getViewHolder(view: View, viewType: Int) =
                                HolderFactory.create(view, viewType, pageType)

                            override fun getLayoutId(position: Int, obj: Any) =
                                R.layout.item_list
                        }
                        adapter.setInteractor(this)
                        recyclerView.layoutManager = LinearLayoutManager(this)
                        recyclerView.setHasFixedSize(true)
                        recyclerView.adapter = adapter
                    }
                }
                is Outcome.Failure -> {
                    kprogress.dismiss()
                    chelper.alertChooseType(this, it.e.message + " --- " + it,true)
                }
            }
        })
    }

    /**
     * Same flow as itemGroupDataListener, observing listLiefFetchOutcome with Lief data.
     */
    private fun itemLiefDataListener() {
        viewModel.listLiefFetchOutcome.removeObservers(this)
        viewModel.listLiefFetchOutcome.observe(this, Observer {
            Log.d(TAG, "initiateDataListener: $it")
            when (it) {
                is Outcome.Progress -> {
                    Log.d("Progress", "start")
                    kprogress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show()
                }
                is Outcome.Success<Lief> -> {
                    kprogress.dismiss()
                    Log.d("out", it.data.toString())
                    if (!it.data.result) {
                        AlertDialog.Builder(this)
                            .setTitle(resources.getString(R.string.str_warning))
                            .setMessage(it.data.message)
                            .setNegativeButton(resources.getString(R.string.str_cancel)) { _, _ ->
                            }
                            .show()
                    } else {
                        val adapter = object : GenericAdapter<Any>(it.data.data) {
                            override fun getViewHolder(view: View, viewType: Int) =
                                HolderFactory.create(view, viewType, pageType)

                            override fun getLayoutId(position: Int, obj: Any) =
                                R.layout.item_list
                        }
                        adapter.setInteractor(this)
                        recyclerView.layoutManager = LinearLayoutManager(this)
                        recyclerView.setHasFixedSize(true)
                        recyclerView.adapter = adapter
                    }
                }
                is Outcome.Failure -> {
                    kprogress.dismiss()
                    chelper.alertChooseType(this, it.e.message + " --- " + it,true)
                }
            }
        })
    }

    /**
     * Same flow, observing listUnitFetchOutcome. Unit here is the imported model class, which
     * shadows kotlin.Unit everywhere in this file.
     */
    private fun itemUnitDataListener() {
        viewModel.listUnitFetchOutcome.removeObservers(this)
        viewModel.listUnitFetchOutcome.observe(this, Observer {
            Log.d(TAG, "initiateDataListener: $it")
            when (it) {
                is Outcome.Progress -> {
                    Log.d("Progress", "start")
                    kprogress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show()
                }
                is Outcome.Success<Unit> -> {
                    kprogress.dismiss()
                    Log.d("out", it.data.toString())
                    if (!it.data.result) {
                        AlertDialog.Builder(this)
                            .setTitle(resources.getString(R.string.str_warning))
                            .setMessage(it.data.message)
                            .setNegativeButton(resources.getString(R.string.str_cancel)) { _, _ ->
                            }
                            .show()
                    } else {
                        val adapter = object : GenericAdapter<Any>(it.data.data) {
                            override fun getViewHolder(view: View, viewType: Int) =
                                HolderFactory.create(view, viewType, pageType)

                            override fun getLayoutId(position: Int, obj: Any) =
                                R.layout.item_list
                        }
                        adapter.setInteractor(this)
                        recyclerView.layoutManager = LinearLayoutManager(this)
                        recyclerView.setHasFixedSize(true)
                        recyclerView.adapter = adapter
                    }
                }
                is Outcome.Failure -> {
                    kprogress.dismiss()
                    chelper.alertChooseType(this, it.e.message + " --- " + it,true)
                }
            }
        })
    }

    /**
     * Same flow for Pfand data, which arrives on listPfandFetchOutcome.
     */
    private fun itemPfandDataListener() {
        viewModel.listPfandFetchOutcome.removeObservers(this)
        viewModel.listPfandFetchOutcome.observe(this, Observer {
            Log.d(TAG, "initiateDataListener: $it")
            when (it) {
                is Outcome.Progress -> {
                    Log.d("Progress", "start")
                    kprogress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show()
                }
                is Outcome.Success<Pfand> -> {
                    kprogress.dismiss()
                    Log.d("out", it.data.toString())
                    if (!it.data.result) {
                        AlertDialog.Builder(this)
                            .setTitle(resources.getString(R.string.str_warning))
                            .setMessage(it.data.message)
                            .setNegativeButton(resources.getString(R.string.str_cancel)) { _, _ ->
                            }
                            .show()
                    } else {

                        val adapter = object : GenericAdapter<Any>(it.data.data) {
                            override fun getViewHolder(view: View, viewType: Int) =
                                HolderFactory.create(view, viewType, pageType)

                            override fun getLayoutId(position: Int, obj: Any) =
                                R.layout.item_list
                        }
                        adapter.setInteractor(this)
                        recyclerView.layoutManager = LinearLayoutManager(this)
                        recyclerView.setHasFixedSize(true)
                        recyclerView.adapter = adapter
                    }
                }
                is Outcome.Failure -> {
                    kprogress.dismiss()
                   chelper.alertChooseType(this, it.e.message + " --- " + it,true)
                }
            }
        })
    }

    /**
     * Starts the first fetch for pageType with an empty search value, then wires the search box
     * and the toolbar back arrow. It runs once for each onEvent delivery.
     */
    private fun setView(){
        when(pageType){
            ItemListType.GROUP-> {
                viewModel.itemGroup(
                    apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                    searchValue = "",
                    ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                    type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                    username = PreferenceHelper().getStringPreference(context,"company_username"),
                    password = PreferenceHelper().getStringPreference(context,"company_password") )
            }
            ItemListType.BRAND-> {
                viewModel.itemBrand(
                    apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                    searchValue = "",
                    ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                    type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                    username = PreferenceHelper().getStringPreference(context,"company_username"),
                    password = PreferenceHelper().getStringPreference(context,"company_password") )
            }
            ItemListType.LIEF-> {
                viewModel.itemLief(
                    apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                    searchValue = "",
                    ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                    type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                    username = PreferenceHelper().getStringPreference(context,"company_username"),
                    password = PreferenceHelper().getStringPreference(context,"company_password") )
            }
            ItemListType.EIN->{
                // itemUnit and itemPfand take no searchValue, so these two types always fetch
                // their full list.
                viewModel.itemUnit(
                    apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                    ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                    type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                    username = PreferenceHelper().getStringPreference(context,"company_username"),
                    password = PreferenceHelper().getStringPreference(context,"company_password") )
            }
            ItemListType.PFAND->{
                viewModel.itemPfand(
                    apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                    ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                    type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                    username = PreferenceHelper().getStringPreference(context,"company_username"),
                    password = PreferenceHelper().getStringPreference(context,"company_password") )
            }
            else ->{

            }
        }
        // debounce emits only after 300 ms without a new text change, so typing "abc" quickly
        // sends a single request for "abc". debounce runs its timer on a background scheduler, so
        // observeOn moves back to the main thread before searchEdt is read and the view model is
        // called.
        searchSubscription?.dispose()
        searchSubscription = RxTextView.afterTextChangeEvents(searchEdt)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Input that is blank after trimming sends nothing, so clearing the box keeps the
                // last results on screen. Only GROUP, BRAND and LIEF are searched, because onEvent
                // hides the search box for the other two types.
                if (searchEdt.text.toString().trim().length > 0) {
                    when(pageType){
                        ItemListType.GROUP-> {
                            viewModel.itemGroup(
                                apiHelper =  PreferenceHelper().getStringPreference(this,"ip")!!,
                                searchValue = searchEdt.text.toString().trim(),
                                ccode = PreferenceHelper().getStringPreference(this,"ccode")!!,
                                type = PreferenceHelper().getStringPreference(this,"ntype")!!,
                                username = PreferenceHelper().getStringPreference(this,"company_username"),
                                password = PreferenceHelper().getStringPreference(this,"company_password") )
                        }
                        ItemListType.BRAND-> {
                            viewModel.itemBrand(
                                apiHelper =  PreferenceHelper().getStringPreference(this,"ip")!!,
                                searchValue = searchEdt.text.toString().trim(),
                                ccode = PreferenceHelper().getStringPreference(this,"ccode")!!,
                                type = PreferenceHelper().getStringPreference(this,"ntype")!!,
                                username = PreferenceHelper().getStringPreference(this,"company_username"),
                                password = PreferenceHelper().getStringPreference(this,"company_password") )
                        }
                        ItemListType.LIEF-> {
                            viewModel.itemLief(
                                apiHelper =  PreferenceHelper().getStringPreference(this,"ip")!!,
                                searchValue = searchEdt.text.toString().trim(),
                                ccode = PreferenceHelper().getStringPreference(this,"ccode")!!,
                                type = PreferenceHelper().getStringPreference(this,"ntype")!!,
                                username = PreferenceHelper().getStringPreference(this,"company_username"),
                                password = PreferenceHelper().getStringPreference(this,"company_password") )
                        }
                    }
                }
            }

        // The back arrow closes this screen without posting any result.
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Casts the tapped row to the detail type for pageType. The as? followed by !! throws
     * NullPointerException when the row is of another type. The detail is posted sticky, so a
     * subscriber that registers later, even after this activity has finished, still receives the
     * latest HomeBusItem.
     */
    override fun postClicked(item: Any) {
        when(pageType){
            ItemListType.GROUP -> {
                val data = (item as? ItemGroupDetail)!!
                EventBus.getDefault().postSticky(HomeBusItem(ItemListType.GROUP,data,null))
                timber.log.Timber.e("data %s", data.grupad)
                finish()
            }
            ItemListType.BRAND -> {
                val data = (item as? BrandDetail)!!
                EventBus.getDefault().postSticky(HomeBusItem(ItemListType.BRAND,data,null))
                timber.log.Timber.e("data %s", data.firmaad)
                finish()
            }
            ItemListType.LIEF  ->{
                val data = (item as? LiefDetail)!!
                EventBus.getDefault().postSticky(HomeBusItem(ItemListType.LIEF,data,null))
                timber.log.Timber.e("data %s", data.ticariad)
                finish()
            }
            ItemListType.EIN ->{
                val data = (item as? UnitDetail)!!
                EventBus.getDefault().postSticky(HomeBusItem(ItemListType.EIN,data,null))
                timber.log.Timber.e("data %s", data.birimad)
                finish()
            }
            ItemListType.PFAND ->{
                val data = (item as? PfandDetail)!!
                // The third HomeBusItem argument is always null from this screen.
                EventBus.getDefault().postSticky(HomeBusItem(ItemListType.PFAND,data,null))
                timber.log.Timber.e("data %s", data.pfandadi)
                timber.log.Timber.e("data id %s", data.artikelno)
                finish()
            }
        }
    }

    /**
     * Registering makes EventBus hand over the latest sticky ListBusItem right away, which starts
     * onEvent. Because onStart repeats each time the activity returns to the foreground, the event
     * is delivered again and the fetch runs again.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    /**
     * Pairs with onStart so EventBus keeps no reference to a stopped activity and delivers nothing
     * to it.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * sticky = true hands over the last posted ListBusItem at registration, not only later posts.
     * ThreadMode.MAIN keeps the toolbar and view changes on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public
    fun onEvent(model: ListBusItem) {
        // A type that matches none of the branches leaves pageType and the title unchanged, so
        // setView and the observer follow the previous value, which starts as GROUP.
        if(model.type == ItemListType.GROUP) {
            pageType = ItemListType.GROUP
            toolbar?.title = resources.getString(R.string.str_art_gruppe)
        }else if(model.type == ItemListType.BRAND) {
            pageType = ItemListType.BRAND
            toolbar?.title = resources.getString(R.string.str_marke)
        }else if(model.type == ItemListType.LIEF) {
            pageType = ItemListType.LIEF
            toolbar?.title = resources.getString(R.string.str_lieferant)
        }else if(model.type == ItemListType.EIN) {
            pageType = ItemListType.EIN
            toolbar?.title = resources.getString(R.string.str_einheit)
            // The unit and pfand lists have no search, so their search box is hidden.
            searchWrapper.visibility = View.GONE
        }else if(model.type == ItemListType.PFAND) {
            toolbar?.title = resources.getString(R.string.str_pfand)
            pageType = ItemListType.PFAND
            searchWrapper.visibility = View.GONE
        }
        // setView requests data before the observer is attached. LiveData hands its current value
        // to a newly attached active observer, so an outcome already set by then is still
        // delivered.
        setView()
        when(pageType){
            ItemListType.GROUP -> {
                itemGroupDataListener()
            }
            ItemListType.BRAND -> {
                itemBrandDataListener()
            }
            ItemListType.LIEF  ->{
                itemLiefDataListener()
            }
            ItemListType.EIN ->{
                itemUnitDataListener()
            }
            ItemListType.PFAND ->{
                itemPfandDataListener()
            }
        }
    }

    /**
     * Handles the ConnectionHelper alert choice. Choice 0 switches to the address stored under
     * localip with ntype "0", and choice 1 switches to Constants.API_URL with ntype "1". Both then
     * repeat the unfiltered fetch for pageType. Choice 2 leaves for the home screen, and any other
     * value does nothing.
     */
    override fun alertClicked(item: Int) {
        timber.log.Timber.e("alert click %s",item)
        when(item){
            0 ->{
                // Preferences are written before the fetch because the fetch reads ip and ntype
                // back from them; reversing the order would retry the old server. The !! throws
                // when localip was never stored.
                PreferenceHelper().setStringPreference(context,"ntype","0")
                PreferenceHelper().setStringPreference(context,"ip",PreferenceHelper().getStringPreference(context,"localip")!!)
                // The retry always uses an empty search value, even if the search box still holds
                // text.
                when(pageType){
                    ItemListType.GROUP -> {
                        viewModel.itemGroup(
                            apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                            searchValue = "",
                            ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                            type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                            username = PreferenceHelper().getStringPreference(context,"company_username"),
                            password = PreferenceHelper().getStringPreference(context,"company_password") )
                    }
                    ItemListType.BRAND -> {
                        viewModel.itemBrand(
                            apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                            searchValue = "",
                            ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                            type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                            username = PreferenceHelper().getStringPreference(context,"company_username"),
                            password = PreferenceHelper().getStringPreference(context,"company_password") )
                    }
                    ItemListType.LIEF  ->{
                        viewModel.itemLief(
                            apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                            searchValue = "",
                            ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                            type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                            username = PreferenceHelper().getStringPreference(context,"company_username"),
                            password = PreferenceHelper().getStringPreference(context,"company_password") )
                    }
                    ItemListType.EIN ->{
                        viewModel.itemUnit(
                            apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                            ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                            type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                            username = PreferenceHelper().getStringPreference(context,"company_username"),
                            password = PreferenceHelper().getStringPreference(context,"company_password") )
                    }
                    ItemListType.PFAND ->{
                        viewModel.itemPfand(
                            apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                            ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                            type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                            username = PreferenceHelper().getStringPreference(context,"company_username"),
                            password = PreferenceHelper().getStringPreference(context,"company_password") )
                    }
                }
            }
            1 ->{
                // Same retry as choice 0, against the fixed API_URL. The choice stays in
                // preferences, so later fetches and searches here also use that address.
                PreferenceHelper().setStringPreference(context,"ip",
                    Constants.API_URL)
                PreferenceHelper().setStringPreference(context,"ntype","1")
                when(pageType){
                    ItemListType.GROUP -> {
                        viewModel.itemGroup(
                            apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                            searchValue = "",
                            ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                            type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                            username = PreferenceHelper().getStringPreference(context,"company_username"),
                            password = PreferenceHelper().getStringPreference(context,"company_password") )
                    }
                    ItemListType.BRAND -> {
                        viewModel.itemBrand(
                            apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                            searchValue = "",
                            ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                            type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                            username = PreferenceHelper().getStringPreference(context,"company_username"),
                            password = PreferenceHelper().getStringPreference(context,"company_password") )
                    }
                    ItemListType.LIEF  ->{
                        viewModel.itemLief(
                            apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                            searchValue = "",
                            ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                            type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                            username = PreferenceHelper().getStringPreference(context,"company_username"),
                            password = PreferenceHelper().getStringPreference(context,"company_password") )
                    }
                    ItemListType.EIN ->{
                        viewModel.itemUnit(
                            apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                            ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                            type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                            username = PreferenceHelper().getStringPreference(context,"company_username"),
                            password = PreferenceHelper().getStringPreference(context,"company_password") )
                    }
                    ItemListType.PFAND ->{
                        viewModel.itemPfand(
                            apiHelper = PreferenceHelper().getStringPreference(context,"ip")!!,
                            ccode = PreferenceHelper().getStringPreference(context,"ccode")!!,
                            type = PreferenceHelper().getStringPreference(context,"ntype")!!,
                            username = PreferenceHelper().getStringPreference(context,"company_username"),
                            password = PreferenceHelper().getStringPreference(context,"company_password") )
                    }
                }
            }
            2 ->{
                // Starting the HOME category intent brings up the launcher without finishing this
                // activity. NEW_TASK launches it in its own task.
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(startMain)
            }
        }
    }
}
