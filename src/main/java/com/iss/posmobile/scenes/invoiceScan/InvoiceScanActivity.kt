/*
 * Lets the user check a batch of scanned values against the server for the liefrantItem held in
 * ScanPageInitializer, list a result for each value, and save edits made on a row. On creation it
 * injects the view-model factory, wires the click handlers, and either opens LiefChooserFragment
 * or starts the check at once. The chooser reports back through dismissLief and selectedLief, and
 * selectedLief starts the check. Both view-model LiveData streams share one progress HUD: a
 * successful check builds a GenericAdapter from getData, and a row's save goes through
 * saveArtikel, which removes the row locally and calls updateArtikel. The activity ends with
 * result 100 and the tapped value, or with 101 after clearing the scan session.
 */
package com.iss.posmobile.scenes.invoiceScan

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

import com.iss.core.application.BaseAct
import com.iss.core.networking.Outcome
import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.models.response.ArtikelCheck
import com.iss.posmobile.models.response.ArtikelCheckRes
import com.iss.posmobile.models.response.BaseResponse
import com.iss.posmobile.scenes.invoiceScan.view.ScanResultsHolder
import com.iss.posmobile.scenes.invoiceScan.viewmodel.InvoiceSViewModel
import com.iss.posmobile.scenes.invoiceScan.viewmodel.InvoiceSViewModelFactory
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ScanPageCellInterface
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ScanPageInitializer
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ScanPageResultItem
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ScanType
import com.iss.posmobile.scenes.liefchooser.LiefChooserFragment
import com.iss.posmobile.scenes.liefchooser.viewmodel.LCDataInterface
import com.iss.posmobile.utils.ConnectionHelper
import com.iss.posmobile.utils.PreferenceHelper
import com.jakewharton.rxbinding2.view.RxView
import com.kaopiz.kprogresshud.KProgressHUD
import kotlinx.android.synthetic.main.activity_invoice_scan.*

import java.util.ArrayList

import javax.inject.Inject

import timber.log.Timber

class InvoiceScanActivity : BaseAct(), LCDataInterface, GenericAdapter.PostInteractor, ConnectionHelper.AlertInteractor, ScanPageCellInterface {
    /**
     * The adapter calls this when a row is tapped. Only a ScanPageResultItem with a non-null value
     * closes the screen, and it returns that value under the "id" extra with result code 100. Any
     * other item, or a null value, leaves the activity open.
     */
    override fun postClicked(item: Any) {
        (item as? ScanPageResultItem)?.let { resultItem ->
            val resultIntent = Intent()
            resultItem.value?.let { value ->
                resultIntent.putExtra("id", value)
                setResult(100, resultIntent)
                finish()
            }
        }
    }

    /**
     * Row models currently shown. They must stay index-aligned with resultsArray, because
     * saveArtikel removes the same position from both lists.
     */
    private var dataArray: ArrayList<ScanPageResultItem>? = null
    /**
     * Assigned only when a check succeeds, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: GenericAdapter<Any>

    override fun alertClicked(item: Int) {

    }

    /**
     * Server results from the last successful check, matched to scannedIds by position.
     */
    var resultsArray: ArrayList<ArtikelCheck>? = null

    /**
     * Shows failure alerts and reports taps back through alertClicked once its interactor is set
     * in onCreate.
     */
    var chelper = ConnectionHelper()
    /**
     * One HUD shared by both observers, so each Success or Failure dismisses whatever Progress
     * showed.
     */
    private lateinit var kprogress: KProgressHUD

    @Inject
    lateinit var viewModelFactory: InvoiceSViewModelFactory

    private val component by lazy { PostDH.invoiceSComponent() }

    /**
     * Lazy, so viewModelFactory is read only on first use, which comes after component.inject in
     * onCreate.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(InvoiceSViewModel::class.java)
    }

    /**
     * Both values are read once when the activity is constructed, so later changes in
     * ScanPageInitializer are not seen here.
     */
    private var scanType = ScanPageInitializer.pageScanType()
    private var scannedIds = ScanPageInitializer.scannedItems()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_scan)


        // Must run before networkListener, because that is the first code to touch viewModel and
        // needs the injected factory.
        component.inject(this)

        kprogress = KProgressHUD.create(this)

        chelper.interactor = this
        initView()

        // The check may be requested before the observers exist. LiveData still delivers the
        // latest outcome to them once the activity is started.
        checkIsLiefrantSelected()
        networkListener()
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        // The header shows the selected item's ticariad, or a generic title while nothing is
        // selected.
        if (ScanPageInitializer.liefrantItem != null)
            ais_lief_tw.text = ScanPageInitializer.liefrantItem?.ticariad
        else
            ais_lief_tw.text = getString(R.string.scan_results)

        RxView.clicks(ais_choose_rl).subscribe {
            showLiefChooser()
        }

        // Clears the scan session before returning 101, so the caller gets a finished session.
        RxView.clicks(ais_end_btn).subscribe {
            ScanPageInitializer.removeSession()
            val resultIntent = Intent()
            setResult(101, resultIntent)
            finish()
        }

        // Back navigation finishes without setResult, so the caller receives RESULT_CANCELED.
        ais_toolbar_tb.setNavigationOnClickListener {
            finish()
        }
    }

    private fun checkIsLiefrantSelected() {
        // With no selection yet, the check waits until selectedLief runs.
        if (ScanPageInitializer.liefrantItem == null) showLiefChooser()
        else checkArtikels()
    }

    private fun checkArtikels() {
        // The two branches differ only in the mode string "name" or "id". Any other ScanType, or a
        // missing liefrantItem or id, sends no request. ip, ccode and ntype are asserted non-null,
        // while the username and password are passed as they are.
        if (scanType == ScanType.Name) {
            ScanPageInitializer.liefrantItem?.id?.let {
                viewModel.checkArtikels(PreferenceHelper().getStringPreference(this, "ip")!!,
                        getIds(), "name", it,
                        PreferenceHelper().getStringPreference(this, "ccode")!!,
                        PreferenceHelper().getStringPreference(this, "ntype")!!,
                        PreferenceHelper().getStringPreference(context = this@InvoiceScanActivity, key = "company_username"),
                        PreferenceHelper().getStringPreference(context = this@InvoiceScanActivity, key = "company_password"))
            }
        } else if (scanType == ScanType.ID) {
            ScanPageInitializer.liefrantItem?.id?.let {
                viewModel.checkArtikels(PreferenceHelper().getStringPreference(this, "ip")!!,
                        getIds(), "id", it,
                        PreferenceHelper().getStringPreference(this, "ccode")!!,
                        PreferenceHelper().getStringPreference(this, "ntype")!!,
                        PreferenceHelper().getStringPreference(context = this@InvoiceScanActivity, key = "company_username"),
                        PreferenceHelper().getStringPreference(context = this@InvoiceScanActivity, key = "company_password"))
            }
        }
    }

    // Joins the scanned ids into a comma-separated list
    private fun getIds(): String {
        var result = ""
        scannedIds.forEach {
            result += "$it,"
        }
        // Drops the trailing comma: ids [12, 34] build "12,34," and return "12,34".
        return result.substring(0, result.length - 1)
    }

    private fun showLiefChooser() {
        val liefChooser = LiefChooserFragment.newInstance("LiefChooserFragment")
        // Not cancelable, so the dialog closes only through the chooser's own callbacks,
        // dismissLief or selectedLief.
        liefChooser.isCancelable = false
        liefChooser.show(supportFragmentManager, "LiefChooserFragment")
    }

    private fun networkListener() {
        // Handles the outcome of the check request started by checkArtikels.
        viewModel.dataOutcome.observe(this, object : Observer<Outcome<ArtikelCheckRes>> {
            override fun onChanged(outcome: Outcome<ArtikelCheckRes>?) {
                Log.d("TAG", "initiateDataListener: $outcome")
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

                        // A null result flag only dismisses the HUD and leaves the list unchanged.
                        outcome.data.result?.let { result ->
                            if (result) {
                                resultsArray = outcome.data.data
                                // Each successful check builds a new adapter, which replaces any
                                // list from an earlier selection.
                                adapter = object : GenericAdapter<Any>(getData(resultsArray)) {
                                    override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                                        return ScanResultsHolder(view, this@InvoiceScanActivity, this@InvoiceScanActivity)
                                    }

                                    override fun getLayoutId(position: Int, obj: Any): Int {
                                        return R.layout.item_scan_page
                                    }
                                }
                                // Routes row taps to postClicked.
                                adapter.interactor = this@InvoiceScanActivity

                                ais_list_rv.layoutManager = LinearLayoutManager(this@InvoiceScanActivity)
                                ais_list_rv.setHasFixedSize(true)
                                ais_list_rv.adapter = adapter
                            } else AlertDialog.Builder(this@InvoiceScanActivity)
                                    .setTitle(resources.getString(R.string.str_warning))
                                    .setMessage(outcome.data.errorMessage)
                                    .setNegativeButton(resources.getString(R.string.str_cancel)) { _, _ -> }
                                    .show()
                        }
                    }
                    is Outcome.Failure -> {
                        kprogress.dismiss()
                        chelper.alertChooseType(this@InvoiceScanActivity, outcome.e.message + " --- " + outcome, true)
                    }
                }
            }
        })
        // Handles the outcome of the save request from saveArtikel. The row was already removed
        // locally before this request, so Success only confirms it.
        viewModel.updateArtikelOutcome.observe(this, object : Observer<Outcome<BaseResponse>> {
            override fun onChanged(outcome: Outcome<BaseResponse>?) {
                Log.d("TAG", "initiateDataListener: $outcome")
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
                        AlertDialog.Builder(this@InvoiceScanActivity)
                                .setTitle(resources.getString(R.string.str_success))
                                .setMessage(resources.getString(R.string.str_artikel_updated))
                                .setPositiveButton(resources.getString(R.string.str_ok)) { _, _ -> }
                                .show()
                    }
                    is Outcome.Failure -> {
                        kprogress.dismiss()
                        chelper.alertChooseType(this@InvoiceScanActivity, outcome.e.message + " --- " + outcome, true)
                    }
                }
            }
        })
    }


    /**
     * Pairs each scanned id with the server result at the same index. For example, ids [a, b] with
     * results [x, y] give rows (x.details, a) and (y.details, b). A null or empty list gives rows
     * with null info that are marked unregistered, and a null isExits also counts as unregistered.
     * The rows are stored in dataArray for later removal.
     */
    fun getData(list: ArrayList<ArtikelCheck>?): ArrayList<ScanPageResultItem> {
        val result = ArrayList<ScanPageResultItem>()
        for ((index, item) in scannedIds.withIndex()) {
            if (list?.isNotEmpty() == true) {
                val artikel = list[index]
                result.add(
                        ScanPageResultItem(
                                details = artikel.details,
                                value = item,
                                scanType = scanType,
                                isExits = artikel.isExits ?: false
                        )
                )
            } else result.add(
                    ScanPageResultItem(
                            details = null,
                            value = item,
                            scanType = scanType,
                            isExits = false
                    )
            )
        }
        dataArray = result
        return result
    }

    /**
     * Runs on every attach, including after recreation, so a restored chooser still calls back
     * into this activity.
     */
    override fun onAttachFragment(fragment: Fragment?) {
        super.onAttachFragment(fragment)
        if (fragment is LiefChooserFragment) {
            fragment.delegate = this@InvoiceScanActivity
        }
    }

    override fun dismissLief() {
        // Closing the chooser with nothing selected ends the activity, because no check can run
        // without a liefrantItem.
        if (ScanPageInitializer.liefrantItem == null) finish()
        else ais_lief_tw.text = ScanPageInitializer.liefrantItem?.ticariad
    }

    override fun selectedLief() {
        ais_lief_tw.text = ScanPageInitializer.liefrantItem?.ticariad
        // Runs the check again for the new selection, which rebuilds the list.
        checkArtikels()
    }

    /**
     * Finds the result whose value equals listId, removes that position from both lists and
     * notifies the adapter, then sends the update with the selected item's id. When resultsArray
     * is null or holds no such value, no row is removed but the update is still sent.
     */
    override fun saveArtikel(id: String, ek: String, vk: String, stock: String, listId: String) {
        ScanPageInitializer.liefrantItem?.id?.let { liefId ->
            val savedResult: ArtikelCheck? = resultsArray?.firstOrNull { it.value == listId }
            val savedIndex = savedResult?.let { resultsArray?.indexOf(it) }
            savedIndex?.let { index ->
                resultsArray?.removeAt(index)
                dataArray?.removeAt(index)

                adapter.notifyItemRemoved(index)
                Timber.e("find item index %s", index)
            }
            viewModel.updateArtikel(PreferenceHelper().getStringPreference(this, "ip")!!,
                    id, liefId, ek, vk, stock,
                    PreferenceHelper().getStringPreference(this, "ccode")!!,
                    PreferenceHelper().getStringPreference(this, "ntype")!!,
                    PreferenceHelper().getStringPreference(context = this@InvoiceScanActivity, key = "company_username"),
                    PreferenceHelper().getStringPreference(context = this@InvoiceScanActivity, key = "company_password"),
                    listId)
        }
    }
}
