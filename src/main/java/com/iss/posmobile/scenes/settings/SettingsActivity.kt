/*
 * Shows the branch list for the stored company code and lets the user switch the active branch,
 * keeping the choice in preferences. On create, the activity injects its factory, asks the view
 * model for branches and observes the outcome: progress shows a blocking spinner, success fills a
 * recycler view and failure shows a warning dialog. Tapping a row asks for confirmation, then
 * rewrites the "ccode", "company" and "ntype" preferences and marks the screen as updated. Leaving
 * after an update opens the splash screen instead of simply finishing.
 */
package com.iss.posmobile.scenes.settings

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.View
import com.iss.core.application.BaseAct
import com.iss.core.networking.Outcome
import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.models.holder.SettingsHolder
import com.iss.posmobile.scenes.settings.di.SettingsComponent
import com.iss.posmobile.scenes.settings.model.BranchRes
import com.iss.posmobile.scenes.settings.model.BranchResData
import com.iss.posmobile.scenes.settings.viewmodel.SettingsViewModel
import com.iss.posmobile.scenes.settings.viewmodel.SettingsViewModelFactory
import com.iss.posmobile.scenes.splash.SplashActivity
import com.iss.posmobile.utils.Constants
import com.iss.posmobile.utils.PreferenceHelper
import com.kaopiz.kprogresshud.KProgressHUD
import javax.inject.Inject

class SettingsActivity : BaseAct(), GenericAdapter.PostInteractor {
    private var adapter: GenericAdapter<Any>? = null
    private lateinit var kprogress: KProgressHUD
    /**
     * Set only after a confirmed branch change; both the toolbar navigation and back press check
     * it to choose between opening SplashActivity and finishing.
     */
    private var updated: Boolean = false

    @field:Inject
    lateinit var viewModelFactory: SettingsViewModelFactory
    private val component: SettingsComponent by lazy { PostDH.settingsComponent() }
    /**
     * Lazy, so it reads viewModelFactory on first use; that must come after component.inject, or
     * the lateinit factory throws.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[SettingsViewModel::class.java]
    }

    private val context: Context by lazy { this@SettingsActivity }

    /**
     * Holds the last successful, non-empty response; reset to null when the response is empty or
     * the request fails.
     */
    private var model: BranchRes? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Injection must precede initView, which is the first use of the lazy viewModel.
        component.inject(this)

        kprogress = KProgressHUD.create(context)
        initView()
        initiateDataListener()
    }

    private fun initiateDataListener() {
        viewModel.branchOutcome.observe(this, Observer {
            Log.d(TAG, "branchOutcome: $it")

            when (it) {
                is Outcome.Progress -> {
                    Log.d("Progress", "start")
                    kprogress
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show()
                }
                is Outcome.Success -> {
                    kprogress.dismiss()
                    model = it.data
                    // A response with result false or count 0 leaves the list without a new
                    // adapter; only a non-empty success reaches setAdapter.
                    if (!it.data.result || it.data.count == 0) {
                        model = null
                    } else {
                        setAdapter(it.data)
                    }
                }
                is Outcome.Failure -> {
                    kprogress.dismiss()
                    model = null

                    AlertDialog.Builder(this)
                        .setTitle(resources.getString(R.string.str_warning))
                        .setMessage("${it.e.message} --- $it")
                        .setNegativeButton(resources.getString(R.string.str_cancel)) { _, _ -> return@setNegativeButton }
                        .show()
                }
            }
        })
    }


    private fun setAdapter(branchRes: BranchRes) {
        // Every row uses item_branch and a SettingsHolder, whatever the item type.
        adapter = object : GenericAdapter<Any>(branchRes.data) {

            override fun getViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
                return SettingsHolder(view, applicationContext)
            }


            override fun getLayoutId(position: Int, obj: Any): Int {
                return R.layout.item_branch
            }
        }
        // Registers this activity so row taps arrive in postClicked.
        adapter?.setInteractor(this)

        findViewById<RecyclerView>(R.id.as_list_rw).apply {
            layoutManager = LinearLayoutManager(this@SettingsActivity)
            setHasFixedSize(true)
            adapter = this@SettingsActivity.adapter
        }

    }

    private fun initView() {
        // On first run, copies "ccode" into "defc", so the starting branch is remembered for the
        // "ntype" check in postClicked. "ccode" must already be stored, because the !! throws when
        // it is missing.
        if (PreferenceHelper().getStringPreference(context, "defc") == null)
            PreferenceHelper().setStringPreference(context, "defc", PreferenceHelper().getStringPreference(context, "ccode")!!)
        // Starts the branch request; results arrive through the observer set up in
        // initiateDataListener.
        viewModel.branchs(Constants.API_URL, PreferenceHelper().getStringPreference(context, "ccode")!!)
        findViewById<Toolbar>(R.id.as_toolbar_tb).apply {
            setNavigationOnClickListener {
                if (updated) {
                    val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
                    startActivity(intent)
                } else {
                    finish()
                }
            }
        }
    }

    override fun postClicked(item: Any) {
        if (item !is BranchResData)
            // Any item that is not a BranchResData ends the call with an exception.
            throw NullPointerException()

        val code = item.kod
        // Tapping the branch that is already active does nothing.
        if (code == PreferenceHelper().getStringPreference(context, "ccode")) return
        AlertDialog.Builder(context)
            .setTitle("Confirm")
            .setMessage("Do you want to choose (${item.filialead}) branch office?")
            .setNegativeButton("No") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setPositiveButton("Yes") { dialogInterface, _ ->
                dialogInterface.dismiss()
                updated = true
                PreferenceHelper().setStringPreference(this, "ccode", item.kod)
                PreferenceHelper().setStringPreference(this, "company", "${item.kundenname} - ${item.filialead}")

                // "ntype" is "1" when the chosen branch differs from "defc" and "0" when it
                // matches. For example, with "defc" = A, picking B stores "1" and picking A again
                // stores "0".
                if (item.kod != PreferenceHelper().getStringPreference(this, "defc"))
                    PreferenceHelper().setStringPreference(this, "ntype", "1")
                else
                    PreferenceHelper().setStringPreference(this, "ntype", "0")
                // Rebinds every row so the holders are drawn again after the preferences change.
                adapter?.notifyDataSetChanged()
            }
            .setCancelable(false)
            .show()
    }

    override fun onBackPressed() {
        // After an update, SplashActivity is started and this activity is not finished; otherwise
        // the activity just closes.
        if (updated) startActivity(Intent(this, SplashActivity::class.java))
        else finish()
    }

    companion object {
        private val TAG = "SettingsActivity"
    }
}
