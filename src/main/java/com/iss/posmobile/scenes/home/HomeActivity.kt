/*
 * Drives one item-maintenance screen. A code that is typed, scanned or picked on another screen is
 * looked up through HomeViewModel, and setData fills the form and keeps the ids that saveBtn,
 * bestellBtn, labelBtn and wensorgBtn later send back. onCreate attaches a LiveData observer to
 * each Outcome stream and then fires the startup requests, whose answers show or hide parts of the
 * UI and rewrite the connection preferences. Picks from other screens arrive as sticky EventBus
 * HomeBusItem events while the activity is started. Camera text recognition stores its result in
 * ScanPageInitializer, and onResume turns that list into a badge. Every request reads "ip",
 * "ntype", "ccode" and the company credentials from preferences at the moment of the call, so
 * changing those preferences redirects the next request.
 */
package com.iss.posmobile.scenes.home

import android.Manifest
import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModelProviders
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import android.widget.TextView

import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.Text
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import com.iss.core.application.BaseAct
import com.iss.core.networking.Outcome
import com.iss.posmobile.R
import com.iss.posmobile.models.bus.ArtikelBusItem
import com.iss.posmobile.models.bus.HomeBusItem
import com.iss.posmobile.models.bus.LiefProdBusItem
import com.iss.posmobile.models.bus.ListBusItem
import com.iss.posmobile.scenes.analytics.AnalyticsActivity
import com.iss.posmobile.scenes.artikel.ArtikelActivity
import com.iss.posmobile.scenes.artikel.model.ArtikelResData
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.home.di.HomeComponent
import com.iss.posmobile.scenes.home.model.AllowCheck
import com.iss.posmobile.scenes.home.model.CompanyInfo
import com.iss.posmobile.scenes.home.model.ConfigModel
import com.iss.posmobile.scenes.home.model.Item
import com.iss.posmobile.scenes.home.model.ItemCreate
import com.iss.posmobile.scenes.home.viewmodel.HomeViewModel
import com.iss.posmobile.scenes.home.viewmodel.HomeViewModelFactory
import com.iss.posmobile.scenes.invoiceScan.InvoiceScanActivity
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ScanPageInitializer
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ScanType
import com.iss.posmobile.scenes.liefrantproduct.LiefrantProductActivity
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantProductData
import com.iss.posmobile.scenes.list.ItemListActivity
import com.iss.posmobile.scenes.list.ItemListType
import com.iss.posmobile.scenes.list.model.BrandDetail
import com.iss.posmobile.scenes.list.model.ItemGroupDetail
import com.iss.posmobile.scenes.list.model.LiefDetail
import com.iss.posmobile.scenes.list.model.PfandDetail
import com.iss.posmobile.scenes.list.model.UnitDetail
import com.iss.posmobile.scenes.printer.PrinterListActivity
import com.iss.posmobile.scenes.printer.model.PrinterListItem
import com.iss.posmobile.scenes.scan.ScanActivity
import com.iss.posmobile.scenes.settings.SettingsActivity
import com.iss.posmobile.scenes.settings.model.BranchRes
import com.iss.posmobile.scenes.splash.SplashActivity
import com.iss.posmobile.utils.ConnectionHelper
import com.iss.posmobile.utils.Constants
import com.iss.posmobile.utils.PreferenceHelper
import com.iss.posmobile.utils.ext.RxHelper
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import com.kaopiz.kprogresshud.KProgressHUD
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Acts as three callbacks: RadioGroup.OnCheckedChangeListener for typeChooser (attached in
 * setupDrawerToggle), ConnectionHelper.AlertInteractor so alertClicked gets the choice made in
 * chelper's dialog after a failed request, and ScanTypeSheet.SheetListener so selectedTypeId gets
 * the scan type chosen on the sheet.
 */
class HomeActivity : BaseAct(), RadioGroup.OnCheckedChangeListener, ConnectionHelper.AlertInteractor, ScanTypeSheet.SheetListener {


    /**
     * Filled by component.inject in onCreate. The lazy viewModel below reads it, so nothing may
     * touch viewModel before injection, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: HomeViewModelFactory
    private val component: HomeComponent by lazy { PostDH.homeComponent() }
    /**
     * Built on first use. ViewModelProviders keeps the same HomeViewModel for this activity across
     * configuration changes, so outcomes already loaded are delivered again to the observers that
     * a recreated activity attaches.
     */
    private val viewModel: HomeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(HomeViewModel::class.java)
    }
    /**
     * The activity itself, used as the Context for KProgressHUD.create.
     */
    internal val context: Context by lazy { this }

    /**
     * One HUD shared by every observer: a Progress outcome shows it and the matching Success or
     * Failure dismisses it. It is created in onCreate, before any LiveData observer can be called.
     */
    internal lateinit var kprogress: KProgressHUD

    internal val TAG = "LoginActivity"

    /**
     * Starts at "0", the same value clearForm restores and the same text it puts into pfandEdt. It
     * is sent as the pfand argument of updateItem.
     */
    var pfandId: String? = "0"
    var typeChooserActive: Boolean = true

    /**
     * Each id/item pair mirrors one form field. The id is what the save and label requests send.
     * The item is the object last picked in onEvent. setData fills only the ids, and clearForm
     * resets both.
     */
    var groupid: String? = null
    var groupItem: ItemGroupDetail? = null

    var brandid: String? = null
    var brandItem: BrandDetail? = null

    var liefid: String? = null
    var liefItem: LiefDetail? = null

    var liefprodid: String? = null

    var birimid: String? = null
    var unitItem: UnitDetail? = null

    var pfandItem: PfandDetail? = null

    /**
     * Percentage used by the margin formula in setData and in the price watchers. While it is
     * null, those watchers blank preisRsTw. It is set by setData or by a GROUP pick.
     */
    var mwst: String? = null

    /**
     * Id of the loaded item, or "" after clearForm. saveBtn, labelBtn and wensorgBtn send it.
     */
    var artid: String = ""
    /**
     * Chosen through the PRINTER branch of onEvent, passed to updateItem, and reset to null by
     * clearForm.
     */
    var printerId: String? = null

    var resdata: Boolean = false

    /**
     * toplamstok of the last loaded item as text, or "" after clearForm.
     */
    var oldmenge: String = ""
    /**
     * With 0, saving adds mengePlusEdt to mengeEdt, and ordering or wensorg send mengePlusEdt
     * alone. With any other value, all three send mengeEdt as it stands.
     */
    var inventur: Int = 0
    /**
     * 0 after a barcodeEdt search and 1 after a prdIdEdt search. setData uses it to choose which
     * field to mark red or to fill from the result.
     */
    var searchType: Int = 0

    /**
     * Set to true only when an invoice-scan result arrives, and reset at the end of every setData.
     * While it is true, clearForm keeps the text in liefNameEdt.
     */
    var searchFromInvoice: Boolean = false

    /**
     * Created in setupDrawerToggle, which initView runs during onCreate, so the syncState call in
     * onPostCreate always finds it initialised.
     */
    lateinit var mDrawerToggle: ActionBarDrawerToggle


    /**
     * 0 means no choice. selectedTypeId stores 1 or 2 from the sheet, and scanInvoice resets it to
     * 0 before showing the sheet.
     */
    var selectedScanType: Int = 0

    /**
     * Shows the connection-type dialog after failed requests. onCreate sets this activity as its
     * interactor so the pick comes back through alertClicked.
     */
    var chelper: ConnectionHelper = ConnectionHelper()

    /**
     * The order matters: onRequestPermissionsResult reads grantResults by index, with 0 as CAMERA
     * and 1 as WRITE_EXTERNAL_STORAGE.
     */
    var cameraPermission = arrayOf(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Content Uri created by pickCamera. It is kept in a field so the request-200 result can pass
     * the same image to the cropper after the camera returns.
     */
    var imageUri: Uri? = null


    /**
     * The scanned texts live in ScanPageInitializer rather than in this activity, so the badge is
     * rebuilt from that shared list every time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        if(ScanPageInitializer.scannedItems().isNotEmpty()) {
            ah_scanned_ll.visibility = View.VISIBLE
            ah_scanned_tw.text = ScanPageInitializer.scannedItems().size.toString()
        } else {
            // An empty list hides the badge and resets its counter to "0", matching what result
            // code 101 does in onActivityResult.
            ah_scanned_ll.visibility = View.GONE
            ah_scanned_tw.text = "0"
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // Must run before anything touches viewModel, because the lazy delegate needs the injected
        // viewModelFactory.
        component.inject(this)

        kprogress = KProgressHUD.create(context)

        chelper.setInteractor(this)

        // initView sets the initial radio state before setupDrawerToggle attaches the change
        // listener, so the startup state never rewrites preferences.
        initView()

        initiateExpireListener()

        initiateCompanyInfoListener()

        initiateAllowListener()

        initiateDataListener()

        initiateSearchDataListener()

        initiateCreateOrderListener()

        // Observers are attached above and the startup requests fire below. Each `!!` requires
        // "ccode", "userid", "ip" and "ntype" to be stored before this screen opens, otherwise the
        // call throws. branchs and allowPublic always go to Constants.API_URL, while expireCheck
        // uses the stored "ip".
        viewModel.getConfig(
                ccode = PreferenceHelper().getStringPreference(this, "ccode")!!,
                userid = PreferenceHelper().getStringPreference(this, "userid")!!
        )

        viewModel.companyInfo(
            ccode = PreferenceHelper().getStringPreference(this, "ccode")!!
        )

        viewModel.branchs(
            ip = Constants.API_URL,
            ccode = PreferenceHelper().getStringPreference(this, "ccode")!!
        )

        viewModel.allowPublic(
                ip = Constants.API_URL,
                userid = PreferenceHelper().getStringPreference(this, "userid")!!,
                ccode = PreferenceHelper().getStringPreference(this, "ccode")!!
        )

        viewModel.expireCheck(
                ip = PreferenceHelper().getStringPreference(this, "ip")!!,
                userid = PreferenceHelper().getStringPreference(this, "userid")!!,
                ccode = PreferenceHelper().getStringPreference(this, "ccode")!!,
                ntype = PreferenceHelper().getStringPreference(this, "ntype")!!
        )

    }

    private fun initiateCompanyInfoListener() {
        // Mirrors the company credentials into preferences. Every later search, save, order, label
        // and wensorg request reads "company_username" and "company_password" from there and
        // passes them as nullable values.
        viewModel.companyInfoOutcome.observe(this, object: android.arch.lifecycle.Observer<Outcome<CompanyInfo>> {
            override fun onChanged(result: Outcome<CompanyInfo>?) {
                // The company info carries credentials, so only the outcome type is logged
                Timber.d("initiateCompanyInfoListener: %s", result?.javaClass?.simpleName)
                // Failure and Progress leave any stored credentials untouched. Only a Success
                // rewrites or removes them.
                when(result) {

                    is Outcome.Failure -> {

                    }

                    is Outcome.Success -> {
                        val data = result.data

                        // Each value is stored when present and removed when absent, so a pair
                        // from an earlier response never outlives a response that carries none.
                        if( data.data?.password != null) {
                            PreferenceHelper().setStringPreference(this@HomeActivity, "company_password"
                                ,result.data.data?.password!!)
                        } else {
                            PreferenceHelper().removePreference(this@HomeActivity, "company_password")
                        }

                        if( data.data?.username != null) {
                            PreferenceHelper().setStringPreference(this@HomeActivity, "company_username"
                                ,result.data.data?.username!!)
                        } else {
                            PreferenceHelper().removePreference(this@HomeActivity, "company_username")
                        }


                    }

                    is Outcome.Progress -> {

                    }
                }
            }
        })
    }

    private fun initiateAllowListener() {
        // Decides whether public mode may be offered. Either a false result or allowPublic 0 hides
        // typeChooser and forces local mode, setting ntype "0" and copying "localip" into "ip".
        // "localip" must exist, or the `!!` throws.
        viewModel.allowFetchOutcome.observe(this, object: android.arch.lifecycle.Observer<Outcome<AllowCheck>> {
            override fun onChanged(result: Outcome<AllowCheck>?) {
                Log.d(TAG, "initiateExpireListener: $result")
                when(result) {

                    is Outcome.Failure -> {

                    }

                    is Outcome.Success -> {

                        Log.d("out", result.data.toString())

                        if (!result.data.result) {
                            typeChooser.visibility = View.GONE
                            PreferenceHelper().setIntegerPreference(this@HomeActivity, "allowPublic", 0)
                            PreferenceHelper().setStringPreference(this@HomeActivity, "ntype", "0")
                            PreferenceHelper().setStringPreference(this@HomeActivity, "ip",
                                    PreferenceHelper().getStringPreference(this@HomeActivity, "localip")!!)
                        } else {

                            // allowPublic 1 only reveals the chooser and leaves the current ntype
                            // and ip alone. A value other than 0 or 1 changes nothing.
                            if (result.data.data.allowPublic == 1) {
                                typeChooser.visibility = View.VISIBLE
                                PreferenceHelper().setIntegerPreference(this@HomeActivity, "allowPublic", 1)
                            } else if (result.data.data.allowPublic == 0) {
                                typeChooser.visibility = View.GONE
                                PreferenceHelper().setIntegerPreference(this@HomeActivity, "allowPublic", 0)
                                PreferenceHelper().setStringPreference(this@HomeActivity, "ntype", "0")
                                PreferenceHelper().setStringPreference(this@HomeActivity, "ip",
                                        PreferenceHelper().getStringPreference(this@HomeActivity, "localip")!!)
                            }
                        }

                    }

                    is Outcome.Progress -> {

                    }
                }
            }
        })

        // settingsImg is shown only on a Success whose result is true and whose count is above 0.
        // A Failure hides it, and Progress leaves it as it is.
        viewModel.branchOutcome.observe(this, object: android.arch.lifecycle.Observer<Outcome<BranchRes>> {
            override fun onChanged(result: Outcome<BranchRes>?) {
                Log.d(TAG, "branchOutcome: $result")
                when(result) {

                    is Outcome.Failure -> {
                        settingsImg.visibility = View.GONE
                    }

                    is Outcome.Success -> {

                        Log.d("out", result.data.toString())
                        if (!result.data.result || result.data.count == 0) {
                            settingsImg.visibility = View.GONE
                        } else {
                            settingsImg.visibility = View.VISIBLE
                        }
                    }

                    is Outcome.Progress -> {

                    }
                }
            }
        })
    }

    @SuppressLint("ResourceAsColor")
    private fun initiateExpireListener() {
        // Expiry outcomes are handed to ExpireObserver together with this activity.
        viewModel.userExpireFetchOutcome.observe(this, ExpireObserver(this))

        // Each config flag switches its feature on only for the exact string "1". Null, "0" or any
        // other text hides it. allowSeeEk works the other way round for ah_allowek_rl: "1" hides
        // that view and unlocks preisEkEdt, and anything else shows the view and locks the field.
        viewModel.configOutcome.observe(this, object: android.arch.lifecycle.Observer<Outcome<ConfigModel>> {
            override fun onChanged(result: Outcome<ConfigModel>?) {
                Log.d(TAG, "initiateExpireListener: $result")
                when(result) {

                    is Outcome.Failure -> {
                        kprogress.dismiss()

                        // The message joins the exception text and the Outcome's own toString with
                        // " --- ". Its only button just dismisses the dialog.
                        AlertDialog.Builder(this@HomeActivity)
                                .setTitle(resources.getString(R.string.str_warning))
                                .setMessage(result.e.message + " --- " + result.toString())
                                .setNegativeButton(resources.getString(R.string.str_cancel),
                                        ExpireFailureDismiss).show()
                    }

                    is Outcome.Success -> {
                        kprogress.dismiss()

                        Log.d("out", result.data.toString())

                        if (result.data.printerMode != null) {
                            if (result.data.printerMode == "1") {
                                printerWrap.visibility = View.VISIBLE
                            } else {
                                printerWrap.visibility = View.GONE
                            }
                        } else {
                            printerWrap.visibility = View.GONE
                        }

                        if (result.data.invoiceScanMode != null) {
                            if (result.data.invoiceScanMode == "1") {
                                scanInvoice.visibility = View.VISIBLE
                            } else {
                                scanInvoice.visibility = View.GONE
                            }
                        } else {
                            scanInvoice.visibility = View.GONE
                        }

                        if (result.data.allowSeeEk != null) {
                            if (result.data.allowSeeEk == "1") {
                                ah_allowek_rl.visibility = View.GONE
                                preisEkEdt.isEnabled = true
                            } else {
                                ah_allowek_rl.visibility = View.VISIBLE
                                preisEkEdt.isEnabled = false
                            }
                        } else {
                            ah_allowek_rl.visibility = View.VISIBLE
                            preisEkEdt.isEnabled = false
                        }

                    }

                    is Outcome.Progress -> {
                        Log.d("Progress", "start")
                    }
                }
            }
        })
    }

    private fun initiateDataListener() {
        // When the server answers but reports result false, its message is shown as a warning.
        // When it reports true, a success dialog is shown, artid takes the returned id, and the
        // item is searched again by barcode so the form shows the stored state.
        viewModel.homeFetchOutcome.observe(this, object: android.arch.lifecycle.Observer<Outcome<ItemCreate>> {
            override fun onChanged(result: Outcome<ItemCreate>?) {
                Log.d(TAG, "initiateDataListener: $result")
                when(result) {

                    is Outcome.Failure -> {
                        kprogress.dismiss()
                        // A transport failure goes to chelper.alertChooseType instead of a plain
                        // dialog. The user's choice returns through alertClicked.
                        chelper.alertChooseType(this@HomeActivity, result.e.message + " --- " + result, true)
                    }

                    is Outcome.Success -> {
                        kprogress.dismiss()

                        Log.d("out", result.data.toString())

                        if (!result.data.result) {
                            AlertDialog.Builder(this@HomeActivity)
                                    .setTitle("Warning")
                                    .setMessage(result.data.message)
                                    .setNegativeButton("Dismiss",
                                            DataWarningDismiss)
                                    .show()
                        } else {
                            AlertDialog.Builder(this@HomeActivity)
                                    .setTitle("Success!")
                                    .setMessage("Erfolgreich!")
                                    .setNegativeButton("OK",
                                            DataSuccessOk)
                                    .show()
                            artid = result.data.id

                            // setData runs when this search answers. It clears the form and
                            // overwrites artid with the found item's artikelid, so the id set just
                            // above lasts only until then.
                            viewModel.itemSearch(
                                    ip = PreferenceHelper().getStringPreference(this@HomeActivity, "ip")!!,
                                    data = barcodeEdt.text.toString().trim(),
                                    ccode = PreferenceHelper().getStringPreference(this@HomeActivity, "ccode")!!,
                                    ntype = PreferenceHelper().getStringPreference(this@HomeActivity, "ntype")!!,
                                    username = PreferenceHelper().getStringPreference(this@HomeActivity, "company_username"),
                                    password = PreferenceHelper().getStringPreference(this@HomeActivity, "company_password")
                            )
                        }
                    }

                    is Outcome.Progress -> {
                        Log.d("Progress", "start")
                        // Not cancellable, so the form stays blocked until the same stream
                        // delivers a Success or Failure that dismisses the HUD.
                        kprogress
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(.5f)
                                .show()
                    }
                }
            }
        })

    }

    private fun initiateSearchDataListener() {
        // Both search streams feed the same path: the HUD is handled as elsewhere, and any Success
        // goes to setData. The two observers differ only in their log text.
        viewModel.searchFetchOutcome.observe(this, object: android.arch.lifecycle.Observer<Outcome<Item>?> {
            override fun onChanged(result: Outcome<Item>?) {
                when(result) {

                    is Outcome.Failure -> {
                        kprogress.dismiss()
                        chelper.alertChooseType(this@HomeActivity, result.e.message + " --- " + result, true)
                    }

                    is Outcome.Success -> {
                        kprogress.dismiss()
                        Timber.e("out %s", "searchFetchOutcome")
                        setData(result.data)
                    }

                    is Outcome.Progress -> {
                        Log.d("Progress", "start")
                        kprogress
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(.5f)
                                .show()
                    }
                }
            }
        })

        viewModel.artikelOutcome.observe(this, object: android.arch.lifecycle.Observer<Outcome<Item>?> {
            override fun onChanged(result: Outcome<Item>?) {
                when(result) {

                    is Outcome.Failure -> {
                        kprogress.dismiss()
                        chelper.alertChooseType(this@HomeActivity, result.e.message + " --- " + result, true)
                    }

                    is Outcome.Success -> {
                        kprogress.dismiss()
                        Timber.e("out %s", "artikelOutcome")
                        setData(result.data)
                    }

                    is Outcome.Progress -> {
                        Log.d("Progress", "start")
                        kprogress
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(.5f)
                                .show()
                    }
                }
            }
        })

    }

    private fun initiateCreateOrderListener() {
        // After an order answer, whether the server reports result true or false, the item is
        // searched again by barcode so stock figures are reloaded either way.
        viewModel.createOrderFetchOutcome.observe(this, object: android.arch.lifecycle.Observer<Outcome<ItemCreate>> {
            override fun onChanged(result: Outcome<ItemCreate>?) {
                Log.d(TAG, "initiateDataListener: $result")
                when(result) {

                    is Outcome.Failure -> {
                        kprogress.dismiss()
                        chelper.alertChooseType(this@HomeActivity, result.e.message + " --- " + result, true)
                    }

                    is Outcome.Success -> {
                        kprogress.dismiss()

                        if (!result.data.result) {
                            AlertDialog.Builder(this@HomeActivity)
                                    .setTitle(resources.getString(R.string.str_warning))
                                    .setMessage(result.data.message)
                                    .setNegativeButton(resources.getString(R.string.str_cancel),
                                            OrderWarningDismiss
                                    )
                                    .show()
                        } else {
                            AlertDialog.Builder(this@HomeActivity)
                                    .setTitle(resources.getString(R.string.str_success))
                                    .setMessage(resources.getString(R.string.str_success))
                                    .setNegativeButton(resources.getString(R.string.str_cancel),
                                            OrderSuccessDismiss
                                    )
                                    .show()
                        }

                        viewModel.itemSearch(
                                ip = PreferenceHelper().getStringPreference(this@HomeActivity, "ip")!!,
                                data = barcodeEdt.text.toString().trim(),
                                ccode = PreferenceHelper().getStringPreference(this@HomeActivity, "ccode")!!,
                                ntype = PreferenceHelper().getStringPreference(this@HomeActivity, "ntype")!!,
                                username = PreferenceHelper().getStringPreference(this@HomeActivity, "company_username"),
                                password = PreferenceHelper().getStringPreference(this@HomeActivity, "company_password")
                        )
                    }

                    is Outcome.Progress -> {
                        Log.d("Progress", "start")
                        kprogress
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(.5f)
                                .show()
                    }
                }
            }
        })

    }

    /**
     * Each of these listeners only dismisses its dialog. They are separate named values so each
     * dialog owns its own handler.
     */
    private val ExpireFailureDismiss = DialogInterface.OnClickListener {
        dialogInterface, i -> dialogInterface.dismiss()
    }

    private val DataWarningDismiss = DialogInterface.OnClickListener {
        dialogInterface, i -> dialogInterface.dismiss()
    }

    private val DataSuccessOk = DialogInterface.OnClickListener {
        dialogInterface, i -> dialogInterface.dismiss()
    }

    private val OrderWarningDismiss = DialogInterface.OnClickListener {
        dialogInterface, i -> dialogInterface.dismiss()
    }

    private val OrderSuccessDismiss = DialogInterface.OnClickListener {
        dialogInterface, i -> dialogInterface.dismiss()
    }

    private val SetDataWarningDismiss = DialogInterface.OnClickListener {
        dialogInterface, i -> dialogInterface.dismiss()
    }

    /**
     * Always clears the form first, then takes one of three paths: the server's message as a
     * warning, a "not found" state, or a full fill from the first returned row. For example, a
     * barcode search that finds nothing leaves barcodeEdt red and every other field empty.
     */
    private fun setData(response: Item) {
        clearForm()

        if (!response.result) {
            AlertDialog.Builder(this@HomeActivity)
                    .setTitle(resources.getString(R.string.str_warning))
                    .setMessage(response.message)
                    .setNegativeButton(resources.getString(R.string.str_cancel),
                            SetDataWarningDismiss
                    )
                    .show()


        } else if (response.data.size == 0) {
            // Empty data means nothing matched. Only the increment view stays visible, and focus
            // is dropped from both quantity fields.
            mengeView.visibility = View.GONE
            mengePlusView.visibility = View.VISIBLE

            mengePlusEdt.clearFocus()
            mengeEdt.clearFocus()

            // The field just searched is coloured red and the other one is emptied. With
            // searchType 0, barcodeEdt turns red and prdIdEdt is cleared. Any value other than 0
            // or 1 leaves both fields unchanged.
            when(searchType) {
                0 -> {
                    barcodeEdt.setTextColor(Color.parseColor("#FF0000"))
                    prdIdEdt.setTextColor(Color.parseColor("#000000"))

                    prdIdEdt.setText(null)
                }

                1 -> {
                    prdIdEdt.setTextColor(Color.parseColor("#FF0000"))
                    barcodeEdt.setTextColor(Color.parseColor("#000000"))

                    barcodeEdt.setText(null)
                }
            }


        } else {
            // The increment is reset to "0", so saving without edits adds nothing to the stock.
            mengePlusEdt.setText("0")
            resdata = true

            // With inventur 0 the stock field is shown. Otherwise only the increment view is
            // shown.
            if (inventur == 0) {

                mengeView.visibility = View.VISIBLE
                mengePlusView.visibility = View.GONE

                mengeEdt.setText(oldmenge)

                mengePlusEdt.clearFocus()
                mengeEdt.clearFocus()

            } else {
                mengeView.visibility = View.GONE
                mengePlusView.visibility = View.VISIBLE
                mengePlusEdt.setText("0")

                mengePlusEdt.clearFocus()
                mengeEdt.clearFocus()
            }

            barcodeEdt.setTextColor(Color.parseColor("#000000"))
            prdIdEdt.setTextColor(Color.parseColor("#000000"))

            // Only the first row is used, and any further matches are ignored. mengeEdt receives
            // toplamstok here, replacing the oldmenge value written above.
            val rows = response.data
            nameEdt.setText(rows.first().artikelad)
            preisEkEdt.setText(rows.first().alisfiyat)
            preisVkEdt.setText(rows.first().satisfiyat)
            mengeEdt.setText(rows.first().toplamstok)
            gewitchEdt.setText(rows.first().agirlik)
            groupEdt.setText(rows.first().grupad)
            brandEdt.setText(rows.first().firmaad)
            liefEdt.setText(rows.first().ticariad)
            einEdt.setText(rows.first().birimad)
            pfandEdt.setText(rows.first().pfandadi)
            name2Edt.setText(rows.first().artikelad2)
            liefNameEdt.setText(rows.first().liefproduktid)

            // The field that was not searched is filled from the row. A barcode search fills
            // prdIdEdt with artikelid, and an id search fills barcodeEdt with barkod.
            if(searchType == 0) {
                prdIdEdt.setText(rows.first().artikelid)
            } else if (searchType == 1){
                barcodeEdt.setText(rows.first().barkod)
            }

            // These ids are what saveBtn sends back. Note that liefid comes from the row's id and
            // pfandId from artikelno.
            groupid = rows.first().grupid
            mwst = rows.first().mwst
            brandid = rows.first().firmaid
            liefid = rows.first().id
            birimid = rows.first().birimid
            pfandId = rows.first().artikelno
            artid = rows.first().artikelid
            oldmenge = rows.first().toplamstok
            liefprodid = rows.first().liefproduktid

            // Margin as a percentage: ((vk − ek) − ek·mwst/100) / (ek·(1 + mwst/100)) · 100. For
            // example, ek 10, vk 15 and mwst 19 give (5 − 1.9) / 11.9 · 100 = 26.05, which rounds
            // to 26 and is shown as "(26%)".
            val prdwPrice: Float = rows.first().satisfiyat.toFloat() - rows.first().alisfiyat.toFloat()

            val prdwProzent =  Math.round(((prdwPrice - (rows.first().alisfiyat.toFloat() * (rows.first().mwst.toFloat() / 100.0f))) / (rows.first().alisfiyat.toFloat() * ((rows.first().mwst.toFloat() / 100.0f) + 1.0))) * 100)

            Timber.e("PREIS %s", prdwProzent)

            // The `1.0` Double literal makes the expression a Double, so Math.round returns a
            // Long. toInt converts it for display.
            preisRsTw.text = "(" + prdwProzent.toInt() + "%)"
        }

        // Reset on every path, so invoice text placed in liefNameEdt survives only the first
        // setData after it arrives.
        searchFromInvoice = false

    }

    @SuppressLint("CheckResult")
    private fun initView() {
        // ntype "0" selects local. Anything else, including a missing preference, selects public.
        // The listener is not attached yet, so these checks do not write preferences.
        if (PreferenceHelper().getStringPreference(this, "ntype") == "0") {
            localBtn.isChecked = true
            publicBtn.isChecked = false
        } else {
            localBtn.isChecked = false
            publicBtn.isChecked = true
        }

        setupDrawerToggle()

        // All four action buttons start disabled at half opacity. Only the validation stream below
        // enables them.
        saveBtn.isEnabled = false
        saveBtn.alpha = .5f

        bestellBtn.isEnabled = false
        bestellBtn.alpha = .5f

        labelBtn.isEnabled = false
        labelBtn.alpha = .5f

        wensorgBtn.isEnabled = false
        wensorgBtn.alpha = .5f

        val barcodeChanges = RxHelper().getTextWatcherObservable(barcodeEdt)
        val nameChanges = RxHelper().getTextWatcherObservable(nameEdt)
        val groupChanges = RxHelper().getTextWatcherObservable(groupEdt)
        val brandChanges = RxHelper().getTextWatcherObservable(brandEdt)
        val liefChanges = RxHelper().getTextWatcherObservable(liefEdt)
        val preisekChanges = RxHelper().getTextWatcherObservable(preisEkEdt)
        val preisvkChanges = RxHelper().getTextWatcherObservable(preisVkEdt)
        val mengeChanges = RxHelper().getTextWatcherObservable(mengeEdt)
        val mengePlusChanges = RxHelper().getTextWatcherObservable(mengePlusEdt)
        val einChanges = RxHelper().getTextWatcherObservable(einEdt)
        val pfandChanges = RxHelper().getTextWatcherObservable(pfandEdt)


        // Only the barcode text decides barcodeFilled. The other four fields still have to emit
        // once before combineLatest produces any value, but their contents are ignored.
        val barcodeFilled = Observables.combineLatest(
                barcodeChanges,
                nameChanges,
                groupChanges,
                brandChanges,
                liefChanges
        ) { barcode, _, _, _, _ ->
            barcode.isNotEmpty()
        }

        // Valid when pfand, ek and vk are all non-empty. After clearForm, pfandEdt holds "0" and
        // counts as filled, but the empty price fields keep this false.
        val pricesFilled = Observables.combineLatest(
                preisekChanges,
                preisvkChanges,
                mengeChanges,
                mengePlusChanges,
                einChanges,
                pfandChanges
        ) { ekPrice, vkPrice, _, _, _, pfand ->
            pfand.isNotEmpty() && ekPrice.isNotEmpty() && vkPrice.isNotEmpty()
        }

        // The action buttons are only enabled while the required fields are filled
        Observables.combineLatest(barcodeFilled, pricesFilled) { barcodeValid, pricesValid -> barcodeValid && pricesValid }
                .distinctUntilChanged()
                .subscribe (object: Consumer<Boolean>{
                    // distinctUntilChanged lets only changes of validity through, so the buttons
                    // are toggled once per change, not on every keystroke.
                    override fun accept(isValid: Boolean) {

                        Timber.e("save %s", isValid)

                        if(isValid) {

                            saveBtn.isEnabled = true
                            saveBtn.alpha = 1f

                            bestellBtn.isEnabled = true
                            bestellBtn.alpha = 1f

                            labelBtn.isEnabled = true
                            labelBtn.alpha = 1f

                            wensorgBtn.isEnabled = true
                            wensorgBtn.alpha = 1f

                        } else {
                            saveBtn.isEnabled = false
                            saveBtn.alpha = .5f

                            bestellBtn.isEnabled = false
                            bestellBtn.alpha = .5f

                            labelBtn.isEnabled = false
                            labelBtn.alpha = .5f

                            wensorgBtn.isEnabled = false
                            wensorgBtn.alpha = .5f
                        }

                    }

                })


        // The stock sent depends on inventur. With 0, mengeEdt "12" and mengePlusEdt "3" send
        // "15", and an empty increment sends mengeEdt alone. Any other inventur sends mengeEdt
        // unchanged. An empty mengeEdt, as after a barcode that was not found, counts as 0.
        saveBtn.clicks().subscribe { _ ->
            val stock: Int

            if (inventur == 0) {
                stock = if (mengePlusEdt.text.toString().isNotEmpty()) {
                    (mengeEdt.text.toString().toIntOrNull() ?: 0) + mengePlusEdt.text.toString().toInt()
                } else {
                    mengeEdt.text.toString().toIntOrNull() ?: 0
                }
            } else {
                stock = mengeEdt.text.toString().toIntOrNull() ?: 0
            }


            // The ids come from a loaded item or a pick for each group, supplier, brand, unit and
            // mwst; one that is missing goes out empty and the server answers. printerId and the
            // credentials may be null.
            viewModel.updateItem(
                ip= PreferenceHelper().getStringPreference(this@HomeActivity, "ip")!!,
                artid= artid,
                barcode= barcodeEdt.text.toString().trim(),
                botname= nameEdt.text.toString().trim(),
                grupid= groupid ?: "",
                tedarikciid= liefid ?: "",
                firmaid= brandid ?: "",
                kdv= mwst ?: "",
                ekfiyat= preisEkEdt.text.toString().trim(),
                satisfiyat= preisVkEdt.text.toString().trim(),
                birimid= birimid ?: "",
                agirlik= gewitchEdt.text.toString().trim(),
                pfand= pfandId!!,
                userid= PreferenceHelper().getStringPreference(this@HomeActivity, "userid")!!,
                menge= stock.toString(),
                inventur= inventur,
                ccode= PreferenceHelper().getStringPreference(this@HomeActivity, "ccode")!!,
                ntype= PreferenceHelper().getStringPreference(this@HomeActivity, "ntype")!!,
                erfassung= name2Edt.text.toString().trim(),
                liefprod= liefNameEdt.text.toString().trim(),
                username= PreferenceHelper().getStringPreference(this@HomeActivity, "company_username"),
                password= PreferenceHelper().getStringPreference(this@HomeActivity, "company_password"),
                printerId= printerId
            )

        }

        // Recomputes the margin label live with the same formula as setData. It needs mwst and
        // both price fields to hold numbers, and otherwise clears preisRsTw.
        preisEkEdt.textChanges().subscribe(object : Consumer<CharSequence> {
            override fun accept(text: CharSequence) {
                Timber.e("CHANGE %s", text)

                if (mwst != null) {
                    if (preisEkEdt.text.toString().toFloatOrNull() != null && preisVkEdt.text.toString().toFloatOrNull() != null) {
                        val prdwPrice: Float = preisVkEdt.text.toString().toFloat() - preisEkEdt.text.toString().toFloat()

                        val prdwProzent: Long =  Math.round(((prdwPrice - (preisEkEdt.text.toString().toFloat() * (mwst!!.toFloat() / 100.0f))) / (preisEkEdt.text.toString().toFloat() * ((mwst!!.toFloat() / 100.0f) + 1.0))) * 100)

                        preisRsTw.text = "(" + prdwProzent.toInt() + "%)"

                        Timber.e("PREIS %s", prdwProzent)
                    } else {
                        preisRsTw.text = null
                    }
                } else {
                    preisRsTw.text = null
                }


            }
        })

        // Mirrors the preisEkEdt watcher, because changing either price changes the margin.
        preisVkEdt.textChanges().subscribe(object : Consumer<CharSequence> {
            override fun accept(text: CharSequence) {
                Timber.e("CHANGE %s", text)

                if (mwst != null) {
                    if (preisEkEdt.text.toString().toFloatOrNull() != null && preisVkEdt.text.toString().toFloatOrNull() != null) {
                        val prdwPrice: Float = preisVkEdt.text.toString().toFloat() - preisEkEdt.text.toString().toFloat()

                        val prdwProzent: Long =  Math.round(((prdwPrice - (preisEkEdt.text.toString().toFloat() * (mwst!!.toFloat() / 100.0f))) / (preisEkEdt.text.toString().toFloat() * ((mwst!!.toFloat() / 100.0f) + 1.0))) * 100)

                        preisRsTw.text = "(" + prdwProzent.toInt() + "%)"

                        Timber.e("PREIS %s", prdwProzent)
                    } else {
                        preisRsTw.text = null
                    }
                } else {
                    preisRsTw.text = null
                }

            }
        })

        // Opens the shared list screen and posts a sticky ListBusItem naming the list type.
        // Because the event is sticky, a subscriber that registers after this call still receives
        // it. The matching onEvent branch expects model.data of the corresponding detail class.
        groupBtn.clicks().subscribe {
            _ ->
            val i = Intent(this@HomeActivity, ItemListActivity::class.java)
            startActivity(i)
            EventBus.getDefault().postSticky(ListBusItem(ItemListType.GROUP))
        }

        brandBtn.clicks().subscribe {
            _ ->
            val i = Intent(this@HomeActivity, ItemListActivity::class.java)
            startActivity(i)
            EventBus.getDefault().postSticky(ListBusItem(ItemListType.BRAND))

        }

        liefBtn.clicks().subscribe {
            _ ->
            val i = Intent(this@HomeActivity, ItemListActivity::class.java)
            startActivity(i)
            EventBus.getDefault().postSticky(ListBusItem(ItemListType.LIEF))
        }

        einBtn.clicks().subscribe {
            _ ->
            val i = Intent(this@HomeActivity, ItemListActivity::class.java)
            startActivity(i)
            EventBus.getDefault().postSticky(ListBusItem(ItemListType.EIN))

        }

        pfandBtn.clicks().subscribe {
            _ ->
            val i = Intent(this@HomeActivity, ItemListActivity::class.java)
            startActivity(i)
            EventBus.getDefault().postSticky(ListBusItem(ItemListType.PFAND))

        }

        // Opens the printer list. A PRINTER event later fills printEdt and printerId.
        printBtn.clicks().subscribe {
            _ ->
            val i = Intent(this@HomeActivity, PrinterListActivity::class.java)
            startActivity(i)
        }

        // The order quantity with inventur 0 is the increment alone, or 0 when mengePlusEdt is
        // empty. Otherwise it is mengeEdt, or 0 when that is empty. The barcode text is sent as
        // artno.
        bestellBtn.clicks().subscribe {
            _ -> val stock: Int
            if (inventur == 0) {
                if(mengePlusEdt.text.toString().isNotEmpty()) {
                    stock = mengePlusEdt.text.toString().toInt()
                } else {
                    stock = 0
                }
            } else {
                stock = mengeEdt.text.toString().toIntOrNull() ?: 0
            }

            viewModel.createOrder(
                    ip = PreferenceHelper().getStringPreference(this@HomeActivity, "ip")!!,
                    artno = barcodeEdt.text.toString().trim(),
                    quantity = stock.toString(),
                    ccode = PreferenceHelper().getStringPreference(this@HomeActivity, "ccode")!!,
                    ntype = PreferenceHelper().getStringPreference(this@HomeActivity, "ntype")!!,
                    username = PreferenceHelper().getStringPreference(this@HomeActivity, "company_username"),
                    password = PreferenceHelper().getStringPreference(this@HomeActivity, "company_password")
            )


        }

        // Without a loaded item or group pick, groupid goes out empty and the server answers.
        labelBtn.clicks().subscribe {
            _ -> viewModel.createLabel(
                ip = PreferenceHelper().getStringPreference(this@HomeActivity, "ip")!!,
                artid = artid,
                groupid = groupid ?: "",
                barcode = barcodeEdt.text.toString().trim(),
                ccode = PreferenceHelper().getStringPreference(this@HomeActivity, "ccode")!!,
                ntype = PreferenceHelper().getStringPreference(this@HomeActivity, "ntype")!!,
                username = PreferenceHelper().getStringPreference(this@HomeActivity, "company_username"),
                password = PreferenceHelper().getStringPreference(this@HomeActivity, "company_password")
            )
        }

        // Uses the same quantity rule as bestellBtn, but sends artid rather than the barcode as
        // artno.
        wensorgBtn.clicks().subscribe {
            _ -> val stock: Int
            if (inventur == 0) {
                if(mengePlusEdt.text.toString().isNotEmpty()) {
                    stock = mengePlusEdt.text.toString().toInt()
                } else {
                    stock = 0
                }
            } else {
                stock = mengeEdt.text.toString().toIntOrNull() ?: 0
            }

            viewModel.createTrash(
                ip= PreferenceHelper().getStringPreference(this@HomeActivity, "ip")!!,
                artno= artid,
                quantity= stock.toString(),
                ccode= PreferenceHelper().getStringPreference(this@HomeActivity, "ccode")!!,
                ntype= PreferenceHelper().getStringPreference(this@HomeActivity, "ntype")!!,
                username = PreferenceHelper().getStringPreference(this@HomeActivity, "company_username"),
                password = PreferenceHelper().getStringPreference(this@HomeActivity, "company_password")
            )
        }

        // Clicks on typeBtn are handled by TypeChooserOpener, which receives this activity.
        typeBtn.clicks().subscribe(TypeChooserOpener(this))

        scanBtn.clicks().subscribe {
            _ -> val intent = Intent(this@HomeActivity, ScanActivity::class.java)
            startActivity(intent)
        }


        // searchType is set before the request so setData knows which field was searched.
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        barcodeEdt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                if (p1 == EditorInfo.IME_ACTION_SEARCH) {

                    searchType = 0

                    viewModel.itemSearch(
                            ip = PreferenceHelper().getStringPreference(this@HomeActivity, "ip")!!,
                            data = barcodeEdt.text.toString().trim(),
                            ccode = PreferenceHelper().getStringPreference(this@HomeActivity, "ccode")!!,
                            ntype = PreferenceHelper().getStringPreference(this@HomeActivity, "ntype")!!,
                            username = PreferenceHelper().getStringPreference(this@HomeActivity, "company_username"),
                            password = PreferenceHelper().getStringPreference(this@HomeActivity, "company_password")
                    )
                }
                return false
            }
        })

        // An id search goes through viewModel.search with the text of the view that fired, and its
        // outcome also ends in setData with searchType 1.
        prdIdEdt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, p1: Int, p2: KeyEvent?): Boolean {
                if (p1 == EditorInfo.IME_ACTION_SEARCH) {
                    searchType = 1

                    viewModel.search(
                            ip = PreferenceHelper().getStringPreference(this@HomeActivity, "ip")!!,
                            data = view.text.toString().trim(),
                            ccode = PreferenceHelper().getStringPreference(this@HomeActivity, "ccode")!!,
                            ntype = PreferenceHelper().getStringPreference(this@HomeActivity, "ntype")!!,
                            username = PreferenceHelper().getStringPreference(this@HomeActivity, "company_username"),
                            password = PreferenceHelper().getStringPreference(this@HomeActivity, "company_password")
                    )
                }
                return false
            }
        })

        // The text is posted as a sticky ArtikelBusItem before ArtikelActivity starts. The second
        // argument is 0 here and 1 for name2Edt, which is the only difference between the two
        // handlers.
        nameEdt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, p1: Int, p2: KeyEvent?): Boolean {
                if (p1 == EditorInfo.IME_ACTION_SEARCH) {
                    EventBus.getDefault().postSticky(ArtikelBusItem(nameEdt.text.toString().trim(), 0))

                    val intent = Intent(this@HomeActivity, ArtikelActivity::class.java)
                    startActivity(intent)
                }
                return false
            }
        })

        name2Edt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, p1: Int, p2: KeyEvent?): Boolean {
                if (p1 == EditorInfo.IME_ACTION_SEARCH) {
                    EventBus.getDefault().postSticky(ArtikelBusItem(name2Edt.text.toString().trim(), 1))

                    val intent = Intent(this@HomeActivity, ArtikelActivity::class.java)
                    startActivity(intent)
                }
                return false
            }
        })

        // Posts the supplier-product text for LiefrantProductActivity. The LIEFPROD branch of
        // onEvent then writes the chosen barcode into liefNameEdt and searches it.
        liefNameEdt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, p1: Int, p2: KeyEvent?): Boolean {
                if (p1 == EditorInfo.IME_ACTION_SEARCH) {
                    EventBus.getDefault().postSticky(LiefProdBusItem(liefNameEdt.text.toString().trim()))

                    val intent = Intent(this@HomeActivity, LiefrantProductActivity::class.java)
                    startActivity(intent)
                }
                return false
            }
        })

        // Clears any earlier choice before showing the sheet. The sheet's answer arrives through
        // selectedTypeId.
        scanInvoice.clicks().subscribe {
            selectedScanType = 0

            val sheet = ScanTypeSheet.newInstance(Bundle())
            sheet.show(supportFragmentManager, sheet.tag)
        }

        // Started with request code 100. The invoice screen's result codes 100 and 101 are handled
        // in onActivityResult.
        ah_scanned_ll.clicks().subscribe {
            val i = Intent(this@HomeActivity, InvoiceScanActivity::class.java)
            startActivityForResult(i, 100)
        }

        // Analytics opens only when barcodeEdt has text, which is passed as the "barcode" extra.
        ah_analytics_rl.clicks().subscribe {
            if (barcodeEdt.text.isNotEmpty()) {
                val i = Intent(this@HomeActivity, AnalyticsActivity::class.java)
                i.putExtra("barcode", barcodeEdt.text.toString())
                startActivity(i)
            }
        }

    }

    /**
     * Types 1 and 2 set the ScanPageInitializer scan type, then either ask for the missing
     * permissions or open the camera at once. Type 3 resets the choice to 0. Any other value is
     * only stored.
     */
    override fun selectedTypeId(selectedScanType: Int) {
        this.selectedScanType = selectedScanType
        when(selectedScanType) {
            1 -> {
                ScanPageInitializer.setPageScanType(ScanType.ID)
                if (!checkCameraPermission()) {
                    requestCameraPermission()
                } else {
                    pickCamera()
                }
            }

            2 -> {
                ScanPageInitializer.setPageScanType(ScanType.Name)
                if (!checkCameraPermission()) {
                    requestCameraPermission()
                } else {
                    pickCamera()
                }
            }

            3 -> {
                this.selectedScanType = 0
            }
        }
    }

    /**
     * Inserts an empty MediaStore image row to get a content Uri, and asks the camera to write the
     * full-size photo there through EXTRA_OUTPUT. The result with request code 200 reads the Uri
     * back from imageUri.
     */
    private fun pickCamera() {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "NewPic")
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image to Text")
        imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(cameraIntent, 200)
    }

    private fun requestCameraPermission() {
        // Request code 100 here goes to onRequestPermissionsResult, which is a separate callback
        // from the 100 used for startActivityForResult.
        ActivityCompat.requestPermissions(this, cameraPermission, 100)
    }

    private fun checkCameraPermission(): Boolean {

        // The camera opens directly only when all three permissions in cameraPermission are held.
        val cameraGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED

        val writeGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED

        val readGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED

        return cameraGranted && writeGranted && readGranted
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Android returns an empty grantResults when the request is interrupted, so that case does
        // nothing. Only index 0 (CAMERA) and index 1 (WRITE_EXTERNAL_STORAGE) are read, and a
        // denial of either leaves the screen as it was.
        if (requestCode == 100) {
            if(grantResults.size != 0) {
                val cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val storageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED
                if (cameraAccepted && storageAccepted) {
                    //both permissions (Camera & Storage) allowed
                    pickCamera()
                }
            }
        }
    }

    /**
     * Handles two kinds of result. A RESULT_OK result is dispatched by request code. The invoice
     * screen's own result codes 100 and 101 are checked regardless of request code, and since
     * RESULT_OK is -1 the two kinds never overlap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.e("RESULT CODE %s", resultCode)

        if (resultCode == RESULT_OK) {

            when(requestCode) {
                203 -> {
                    // The crop result's image is decoded into a bitmap and given to a Mobile
                    // Vision TextRecognizer. Every component of every detected block becomes one
                    // or more strings in scannedTexts.
                    val cropResult = CropImage.getActivityResult(data)
                    val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, cropResult.uri)

                    val textRecognizer = TextRecognizer.Builder(applicationContext).build()

                    val frame: Frame = Frame.Builder()
                        .setBitmap(bitmap)
                        .build()

                    val textBlocks: SparseArray<TextBlock> = textRecognizer.detect(frame)
                    textRecognizer.release()

                    val scannedTexts = ArrayList<String>()

                    // Components containing a comma are split on it: "4001,4002" yields "4001" and
                    // "4002", while "a,,b" yields three entries, including an empty one.
                    for(i in 0 until textBlocks.size()) {
                        val block: TextBlock = textBlocks.valueAt(i)
                        for (component: Text in block.components) {
                            if(component.value.contains(",")) {
                                for (part in component.value.split(",")) {
                                    scannedTexts.add(part)
                                }
                            } else {
                                scannedTexts.add(component.value)
                            }
                        }
                    }

                    // The badge shows how many strings were collected, and is hidden with "0" when
                    // recognition found nothing.
                    if(scannedTexts.isNotEmpty()) {
                        ah_scanned_ll.visibility = View.VISIBLE
                        ah_scanned_tw.text = scannedTexts.size.toString()
                    } else {
                        ah_scanned_ll.visibility = View.GONE
                        ah_scanned_tw.text = "0"
                    }

                    // The list goes to ScanPageInitializer, so InvoiceScanActivity and onResume
                    // read the same data this method produced.
                    ScanPageInitializer.setScannedItems(scannedTexts)

                }

                200 -> {
                    // The photo written by the camera is opened in the cropper with guidelines.
                    // The cropper returns through the 203 branch above.
                    CropImage.activity(imageUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this)
                }
            }

        }

        // An invoice pick with an "id" extra clears the form and barcodeEdt, then places the id in
        // liefNameEdt. clearForm runs while searchFromInvoice is still false, and the flag is
        // raised afterwards so the next setData keeps this text.
        if (resultCode == 100) {
            if (data != null) {

                val scannedValue = data.getStringExtra("id")

                if (scannedValue != null) {
                    clearForm()
                    barcodeEdt.setText(null)

                    searchType = 0

                    liefNameEdt.setText(scannedValue)

                    searchFromInvoice = true
                }
            }

        }

        // Result code 101 resets the form and hides the scanned badge.
        if (resultCode == 101) {
            clearForm()
            ah_scanned_ll.visibility = View.GONE
            ah_scanned_tw.text = "0"
        }

    }

    /**
     * Restores the empty form. mengePlusEdt, pfandEdt and pfandId go back to "0" rather than
     * empty, and liefNameEdt is cleared only when searchFromInvoice is false. Every id used by the
     * save and label requests is reset, so they need a fresh search or pick before use.
     */
    private fun clearForm() {
        name2Edt.setText(null)

        nameEdt.setText(null)
        groupEdt.setText(null)
        brandEdt.setText(null)
        liefEdt.setText(null)
        preisEkEdt.setText(null)
        preisVkEdt.setText(null)
        mengeEdt.setText(null)
        mengePlusEdt.setText("0")
        einEdt.setText(null)
        gewitchEdt.setText(null)
        pfandEdt.setText("0")
        preisRsTw.text = null

        printEdt.setText(null)

        if(!searchFromInvoice) {
            liefNameEdt.setText(null)
        }

        groupItem = null
        brandItem = null
        liefItem = null
        unitItem = null
        pfandItem = null

        artid = ""
        oldmenge = ""

        resdata = false

        liefprodid = null
        groupid = null
        mwst = null
        brandid = null
        liefid = null
        birimid = null
        pfandId = "0"

        printerId = null
    }

    private fun setupDrawerToggle() {
        // Fills the drawer header from the stored "company" and "ip" preferences. ipLbl is set
        // only here, so a later change of the ip preference is not shown until the activity is
        // created again.
        companyLbl.text = PreferenceHelper().getStringPreference(this@HomeActivity, "company")
        ipLbl.text = "ip: " + PreferenceHelper().getStringPreference(this@HomeActivity, "ip")
        versionLbl.text = "v2.4.0"

        mDrawerToggle = ActionBarDrawerToggle(
                this@HomeActivity,
                drawer_layout,
                home_toolbar,
                R.string.app_name,
                R.string.app_name
        )

        // With the drawer indicator disabled, toolbar navigation clicks go to the listener below,
        // which toggles the start drawer.
        mDrawerToggle.isDrawerIndicatorEnabled = false
        drawer_layout.addDrawerListener(mDrawerToggle)
        mDrawerToggle.syncState()
        mDrawerToggle.setToolbarNavigationClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (drawer_layout.isDrawerVisible(GravityCompat.START)) {
                        drawer_layout.closeDrawer(GravityCompat.START)
                    } else {
                        drawer_layout.openDrawer(GravityCompat.START)
                    }
                }
        })

        // Attached only after initView has set the initial radio state, so only user changes reach
        // onCheckedChanged.
        typeChooser.setOnCheckedChangeListener(this)

        settingsImg.clicks().subscribe {
            _ -> val intent = Intent(this@HomeActivity, SettingsActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * Hides the soft keyboard for the window of the view that currently has focus.
     */
    private fun hideSoftKeyboard() {
        val currentFocusedView = currentFocus
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
        } else if (currentFocusedView != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
            inputMethodManager.hideSoftInputFromInputMethod(currentFocusedView.windowToken, 0)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Synced again after the activity state has been restored, so the toggle matches the
        // drawer's actual open state.
        mDrawerToggle.syncState()
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop. Sticky events posted in the
        // meantime are delivered when the activity registers again.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so it can update views directly. A non-null barcode takes
     * precedence over any type and starts a barcode search. Otherwise the branch for model.type
     * fills one field and its id.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(model: HomeBusItem) {

        if (model.barcode != null) {
            barcodeEdt.setText(model.barcode)
            searchType = 0

            viewModel.itemSearch(
                    ip = PreferenceHelper().getStringPreference(this, "ip")!!,
                    data = model.barcode!!,
                    ccode = PreferenceHelper().getStringPreference(this, "ccode")!!,
                    ntype = PreferenceHelper().getStringPreference(this, "ntype")!!,
                    username = PreferenceHelper().getStringPreference(this, "company_username"),
                    password = PreferenceHelper().getStringPreference(this, "company_password")
            )
        } else if (model.type != null) {
            when(model.type) {

                ItemListType.GROUP -> {
                    // model.data must be of the class that matches model.type. Otherwise the safe
                    // cast gives null and the `!!` throws.
                    groupItem = (model.data as? ItemGroupDetail)!!

                    groupEdt.setText(groupItem!!.grupad)
                    groupid = groupItem!!.grupid
                    // A group pick also supplies mwst, which lets the price watchers start showing
                    // the margin.
                    mwst = groupItem!!.mwst
                }

                ItemListType.BRAND -> {
                    brandItem = (model.data as? BrandDetail)!!

                    brandEdt.setText(brandItem!!.firmaad)
                    brandid = brandItem!!.firmaid
                }

                ItemListType.LIEF -> {
                    liefItem = (model.data as? LiefDetail)!!

                    liefEdt.setText(liefItem!!.ticariad)
                    liefid = liefItem!!.id
                }

                ItemListType.EIN -> {
                    unitItem = (model.data as? UnitDetail)!!

                    einEdt.setText(unitItem!!.birimad)
                    birimid = unitItem!!.birimid
                }

                ItemListType.PFAND -> {
                    pfandItem = (model.data as? PfandDetail)!!

                    pfandEdt.setText(pfandItem!!.pfandadi)
                    pfandId = pfandItem!!.artikelno
                }

                // An article pick writes its barkod and searches it. searchType is not changed, so
                // setData treats the answer like the last typed search.
                ItemListType.ARTIKEL -> {
                    val artikel = (model.data as? ArtikelResData)!!

                    barcodeEdt.setText(artikel.barkod)



                    viewModel.itemSearch(
                            ip = PreferenceHelper().getStringPreference(this, "ip")!!,
                            data = artikel.barkod,
                            ccode = PreferenceHelper().getStringPreference(this, "ccode")!!,
                            ntype = PreferenceHelper().getStringPreference(this, "ntype")!!,
                            username = PreferenceHelper().getStringPreference(this, "company_username"),
                            password = PreferenceHelper().getStringPreference(this, "company_password")
                    )

                }

                ItemListType.LIEFPROD -> {
                    val liefProduct = (model.data as? LiefrantProductData)!!

                    // When the chosen product has no barcode, liefNameEdt ends up empty and no
                    // search is started.
                    liefNameEdt.setText(liefProduct.barcode)

                    if (liefProduct.barcode != null) {
                        viewModel.itemSearch(
                                ip = PreferenceHelper().getStringPreference(this, "ip")!!,
                                data = liefProduct.barcode,
                                ccode = PreferenceHelper().getStringPreference(this, "ccode")!!,
                                ntype = PreferenceHelper().getStringPreference(this, "ntype")!!,
                                username = PreferenceHelper().getStringPreference(this, "company_username"),
                                password = PreferenceHelper().getStringPreference(this, "company_password")
                        )
                    }
                }

                ItemListType.PRINTER -> {
                    val printer = (model.data as? PrinterListItem)!!

                    printEdt.setText(printer.printername)
                    printerId = printer.id
                }
            }
        }

        // Removes every sticky event of every type, so none of them is delivered again at the next
        // registration in onStart.
        EventBus.getDefault().removeAllStickyEvents()

    }

    /**
     * Switching the radio rewrites "ntype" and "ip" at once. Every later request reads both
     * preferences at call time, so the next request already uses the new mode.
     */
    override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
        when(p1) {

            R.id.localBtn -> {
                PreferenceHelper().setStringPreference(this, "ntype", "0")
                PreferenceHelper().setStringPreference(this, "ip",
                    PreferenceHelper().getStringPreference(this@HomeActivity, "localip")!!)
            }

            R.id.publicBtn -> {
                PreferenceHelper().setStringPreference(this, "ip", Constants.API_URL)
                PreferenceHelper().setStringPreference(this, "ntype", "1")
            }


        }
    }

    /**
     * Sends the user to the launcher instead of finishing. Because super is not called, this
     * activity stays in the back stack.
     */
    override fun onBackPressed() {
        val homeIntent = Intent(Intent.ACTION_MAIN)
        homeIntent.addCategory(Intent.CATEGORY_HOME)
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(homeIntent)
    }

    /**
     * Index 0 switches to local mode with "localip", 1 switches to public mode with
     * Constants.API_URL, and both restart from SplashActivity. Index 2 only sends the user to the
     * launcher, like onBackPressed.
     */
    override fun alertClicked(item: Int) {
        when(item) {
            0 -> {
                PreferenceHelper().setStringPreference(this@HomeActivity, "ntype", "0")
                PreferenceHelper().setStringPreference(this@HomeActivity, "ip",
                        PreferenceHelper().getStringPreference(this@HomeActivity, "localip")!!)

                startActivity(Intent(this@HomeActivity, SplashActivity::class.java))
            }

            1 -> {
                PreferenceHelper().setStringPreference(this@HomeActivity, "ip", Constants.API_URL)
                PreferenceHelper().setStringPreference(this@HomeActivity, "ntype", "1")

                startActivity(Intent(this@HomeActivity, SplashActivity::class.java))
            }

            2 -> {
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(homeIntent)
            }
        }

    }

}
