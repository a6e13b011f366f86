/*
 * Lets the user look up products, either by typing into the search field or from a parameter
 * handed over in a sticky LiefProdBusItem event, and returns the chosen product to the caller as a
 * sticky HomeBusItem before closing. onCreate injects the view model factory and wires a debounced
 * text listener to the view model's search. The event handler fills the field, attaches the result
 * observer and fires the first search. A successful result rebuilds the list adapter. A failure
 * opens the connection alert, whose choice rewrites the stored "ip" and "ntype" preferences and
 * restarts from the splash screen.
 */
package com.iss.posmobile.scenes.liefrantproduct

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
import com.iss.posmobile.models.bus.LiefProdBusItem
import com.iss.posmobile.models.holder.LiefProductHolder
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantProductData
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantProductRes
import com.iss.posmobile.scenes.liefrantproduct.viewmodel.LPViewModel
import com.iss.posmobile.scenes.liefrantproduct.viewmodel.LPViewModelFactory
import com.iss.posmobile.scenes.list.ItemListType
import com.iss.posmobile.scenes.splash.SplashActivity
import com.iss.posmobile.utils.ConnectionHelper
import com.iss.posmobile.utils.Constants
import com.iss.posmobile.utils.PreferenceHelper
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import com.kaopiz.kprogresshud.KProgressHUD
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class LiefrantProductActivity:BaseAct(),GenericAdapter.PostInteractor,ConnectionHelper.AlertInteractor {
    private val component by lazy { PostDH.lpComponent() }
    @Inject
    lateinit var viewModelFactory: LPViewModelFactory
    /**
     * Lazy, so the factory is read only after component.inject has set it in onCreate; touching
     * viewModel before injection throws for the uninitialized lateinit.
     */
    private val viewModel: LPViewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(LPViewModel::class.java) }
    private val context:Context by lazy { this }
    private lateinit var kprogress: KProgressHUD
    private val TAG: String = "LiefrantProductActivity"

    var chelper=ConnectionHelper()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        // Injection must precede initView, because the text listener and onEvent both reach the
        // lazily built viewModel.
        component.inject(this)
        chelper.setInteractor(this)
        kprogress = KProgressHUD.create(context)
        initView()
    }
    private fun dataListener(){
        viewModel.dataOutcome.removeObservers(this)
        viewModel
            .dataOutcome
            .observe(this, Observer<Outcome<LiefrantProductRes>> { result ->
                when (result) {
                    is Outcome.Success -> {
                        Timber.e("artikelOutcome => %s", result.data.toString())
                        // The list is shown only when the result flag is true.
                        if(result.data.result){
                            val products=result.data.data
                            // When the list is null or the flag is false, the previous adapter and
                            // rows stay on screen.
                            if (products!=null){
                                // A fresh adapter is built on every success, so each search
                                // replaces the whole list; every row uses LiefProductHolder with
                                // the single item_list layout.
                                val adapter=object : GenericAdapter<Any>(products) {
                                    override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                                        return LiefProductHolder(view)
                                    }

                                    override fun getLayoutId(position: Int, obj: Any): Int {
                                        return R.layout.item_list
                                    }
                                }
                                adapter.let {
                                    // Registers this activity so that row taps reach postClicked.
                                    adapter.setInteractor(this)
                                    recyclerView.apply {
                                        layoutManager = LinearLayoutManager(this@LiefrantProductActivity)
                                        setHasFixedSize(true)
                                        setAdapter(it)
                                    }
                                }
                            }
                        }
                    }
                    is Outcome.Failure -> {
                        // If the error has no message, the text starts with "null".
                        chelper.alertChooseType(this,result.e.message+" --- "+result ,true)
                    }
                }

            })
    }

    private fun initView() {
        toolbar.title="Product"
        val obsQueryTextChangeEvent: Observable<TextViewAfterTextChangeEvent> = RxTextView.afterTextChangeEvents(searchEdt)

        // A burst of keystrokes yields one search, 300 ms after the last change. debounce emits on
        // a background scheduler, so observeOn brings the callback back to the main thread before
        // it reads the view.
        obsQueryTextChangeEvent
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val search=searchEdt.text.toString()
                // The field is read when the callback fires, not from the event. Blank or
                // whitespace-only text sends no search and keeps the old results.
                if(search.trim().length>0){
                    // "ip", "ccode" and "ntype" must already be stored or the call throws; the
                    // company credentials may be null.
                    viewModel.search(
                        PreferenceHelper().getStringPreference(this,"ip")!!,
                        searchEdt.text.toString().trim(),
                        PreferenceHelper().getStringPreference(this,"ccode")!!,
                        PreferenceHelper().getStringPreference(this,"ntype")!!,
                        PreferenceHelper().getStringPreference(this,"company_username"),
                        PreferenceHelper().getStringPreference(this,"company_password"))
                }
            }

        toolbar.setNavigationOnClickListener { finish() }

    }
    override fun postClicked(item: Any) {

        // An item that is not a LiefrantProductData becomes null, and the non-null assertion then
        // throws.
        val product = (item as? LiefrantProductData)!!
        // Sticky, so a subscriber that registers after this activity finishes still receives the
        // product and its barcode.
        EventBus.getDefault().postSticky(
            HomeBusItem(
                ItemListType.LIEFPROD,
                product,
                product.barcode)
        )
        finish()

    }
    override fun alertClicked(item: Int) {

        // 0 switches to the stored "localip" with ntype "0", 1 switches to Constants.API_URL with
        // ntype "1", and 2 sends the app to the home screen; any other value does nothing.
        when(item){
            0->{

                PreferenceHelper().setStringPreference(context,"ntype","0")
                PreferenceHelper().setStringPreference(context,"ip",PreferenceHelper().getStringPreference(context,"localip")!!)
                val intent= Intent(context, SplashActivity::class.java)
                startActivity(intent)
            }
            1->{
                PreferenceHelper().setStringPreference(context,"ip",Constants.API_URL)
                PreferenceHelper().setStringPreference(context,"ntype","1")
                startActivity(Intent(context,SplashActivity::class.java))
            }
            2->{
                // Launches the launcher's home screen as a new task, leaving this activity in the
                // back stack rather than finishing it.
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(homeIntent)
            }
        }

    }


    override fun onStart() {
        super.onStart()
        // Registration delivers any pending sticky LiefProdBusItem right away. That event is never
        // removed here, so it arrives again on every onStart.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(model: LiefProdBusItem) {
        // setText also fires the text listener, so the debounced search runs a second time 300 ms
        // later with the same text.
        searchEdt.setText(model.param)
        // The result observer is attached only here, so it must run before the search whose
        // outcome it has to show.
        dataListener()
        viewModel.search(PreferenceHelper().getStringPreference(this,"ip")!!,model.param,
            PreferenceHelper().getStringPreference(this,"ccode")!!,
            PreferenceHelper().getStringPreference(this,"ntype")!!,
            PreferenceHelper().getStringPreference(this,"company_username"),
            PreferenceHelper().getStringPreference(this,"company_password"))
    }
}
