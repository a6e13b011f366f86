/*
 * A dialog fragment that lists Lief entries and lets the user pick one. In onViewCreated it
 * injects its dependencies, creates the progress HUD and wires the view. It then registers an
 * observer on the view model's fetch outcome and requests the full list with an empty search. Text
 * typed into the search field triggers new requests, and each outcome shows a spinner, a warning,
 * a failure alert or a fresh list. Tapping a LiefDetail stores it in ScanPageInitializer, tells
 * the delegate and closes the dialog.
 */
package com.iss.posmobile.scenes.liefchooser

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iss.core.extensions.addTo
import com.iss.core.networking.Outcome
import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.models.holder.HolderFactory
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ScanPageInitializer
import com.iss.posmobile.scenes.list.ItemListType
import com.iss.posmobile.scenes.liefchooser.di.LCComponent
import com.iss.posmobile.scenes.liefchooser.viewmodel.LCDataInterface
import com.iss.posmobile.scenes.liefchooser.viewmodel.LCViewModel
import com.iss.posmobile.scenes.liefchooser.viewmodel.LCViewModelFactory
import com.iss.posmobile.scenes.list.model.Lief
import com.iss.posmobile.scenes.list.model.LiefDetail
import com.iss.posmobile.utils.ConnectionHelper
import com.iss.posmobile.utils.PreferenceHelper
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kaopiz.kprogresshud.KProgressHUD
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_lief_chooser.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LiefChooserFragment : DialogFragment(), GenericAdapter.PostInteractor, ConnectionHelper.AlertInteractor {

    /**
     * Filled by component.inject in onViewCreated, which must run before viewModel is first read
     * because the lazy getter below uses this factory.
     */
    @Inject
    lateinit var viewModelFactory: LCViewModelFactory
    private val component: LCComponent by lazy {
        PostDH.lcComponent()
    }
    /**
     * Created on first access, so the first access must come after injection; it is scoped to this
     * fragment.
     */
    private val viewModel: LCViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(LCViewModel::class.java)
    }
    /**
     * Created in onViewCreated before the outcome observer is registered, because every observer
     * branch uses it.
     */
    private lateinit var kprogress: KProgressHUD
    /**
     * Shows failure alerts; its interactor is set to this fragment, so alert choices come back to
     * alertClicked.
     */
    var chelper = ConnectionHelper()
    /**
     * The caller must assign this before the user taps cancel or a list item, otherwise lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var delegate: LCDataInterface
    /**
     * The view's click and search subscriptions, disposed with the view.
     */
    private val viewDisposables = CompositeDisposable()

    companion object {
        private val KEY = "FragmentKey"
        // The key goes into the arguments bundle, so it survives the fragment being re-created by
        // the system.
        fun newInstance(key: String): LiefChooserFragment {
            return LiefChooserFragment().apply {
                arguments = Bundle().also {
                    it.putString(KEY, key)
                }
            }
        }
    }

    /**
     * Choices in the connection alert have no effect here.
     */
    override fun alertClicked(item: Int) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lief_chooser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this@LiefChooserFragment)
        kprogress = KProgressHUD.create(context)
        chelper.setInteractor(this)
        initView()
        itemLiefDataListener()
        // With no attached context, no initial fetch is made. The "ip", "ccode" and "ntype"
        // preferences must be set, or !! throws a NullPointerException. The credentials may be
        // null, and the empty search string loads the unfiltered list.
        context?.let {
            viewModel.itemLief(PreferenceHelper().getStringPreference(it, "ip")!!, "", PreferenceHelper().getStringPreference(it, "ccode")!!
                    , PreferenceHelper().getStringPreference(it, "ntype")!!, PreferenceHelper().getStringPreference(it, "company_username"), PreferenceHelper().getStringPreference(it, "company_password"))

        }
    }

    /**
     * The subscriptions' results are kept in viewDisposables, so the unused-result lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    private fun initView() {
        //cancel button
        RxView.clicks(flc_cancel_btn).subscribe {
            // The delegate is told first, then the dialog closes.
            delegate.dismissLief()
            dismiss()
        }.addTo(viewDisposables)

        // Search operation
        RxTextView.afterTextChangeEvents(flc_search_et)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Blank or whitespace-only text sends no request, so clearing the field keeps
                    // the last list. The untrimmed text is sent as typed, so "  ab " is sent with
                    // its spaces. Debounce sends one request for keystrokes made less than 500 ms
                    // apart. observeOn moves the result back to the main thread so the view can be
                    // read.
                    if (flc_search_et.text.toString().trim().length > 0)
                        context?.let {
                            viewModel.itemLief(
                                    PreferenceHelper().getStringPreference(it, "ip")!!,
                                    flc_search_et.text.toString(),
                                    PreferenceHelper().getStringPreference(it, "ccode")!!,
                                    PreferenceHelper().getStringPreference(it, "ntype")!!,
                                    PreferenceHelper().getStringPreference(it, "company_username"),
                                    PreferenceHelper().getStringPreference(it, "company_password"))
                        }
                }.addTo(viewDisposables)

    }

    private fun itemLiefDataListener() {
        // A new observer is registered each time the view is created. It is bound to the
        // fragment's lifecycle.
        viewModel.listLiefFetchOutcome.observe(this, Observer {
            Log.d("TAG", "initiateDataListener: $it")
            when (it) {
                is Outcome.Progress -> {
                    Log.d("Progress", "start")
                    // A non-cancellable dimmed spinner blocks input until a Success or Failure
                    // arrives.
                    kprogress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setCancellable(false)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                }
                is Outcome.Success -> {
                    kprogress.dismiss()

                    Log.d("out", it.data.toString())
                    // When result is false, the server message is shown in a warning dialog and
                    // the current list stays as it is.
                    if (!it.data.result) {
                        context?.let { ctx ->
                            AlertDialog.Builder(ctx)
                                    .setTitle(getResources().getString(R.string.str_warning))
                                    .setMessage(it.data.message)
                                    .setNegativeButton(getResources().getString(R.string.str_cancel), { _, _ -> })
                                    .show()
                        }
                    } else {
                        // A new adapter is built for each successful outcome and replaces the
                        // previous one. Every row uses item_list and a LIEF holder from
                        // HolderFactory.
                        val adapter = object : GenericAdapter<Any>(it.data.data) {
                            override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder = HolderFactory.create(view, viewType, ItemListType.LIEF)
                            override fun getLayoutId(position: Int, obj: Any): Int = R.layout.item_list
                        }
                        // Row clicks are routed to postClicked.
                        adapter.setInteractor(this)
                        flc_list_rw.layoutManager = LinearLayoutManager(context)
                        flc_list_rw.setHasFixedSize(true)
                        flc_list_rw.adapter = adapter

                    }

                }
                is Outcome.Failure -> {
                    // The message is the exception message followed by the whole outcome's text.
                    kprogress.dismiss()
                    context?.let { ctx ->
                        chelper.alertChooseType(ctx, it.e.message + " --- " + it, true)
                    }
                }
            }


        })
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the composite usable if the view is created again.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun postClicked(item: Any) {
        // Clicks on anything other than a LiefDetail are ignored.
        if (item !is LiefDetail)
            return
        // The item is stored before the delegate is notified, so it is already set when
        // selectedLief runs.
        ScanPageInitializer.liefrantItem = item
        delegate.selectedLief()
        dismiss()
    }


}
