/*
 * Runs the registration screen: six text fields feed a combined stream that enables the register
 * button only when every field has text, and a button click sends the trimmed values to
 * RegisterViewModel. Dependencies are injected from the PostDH register component in onCreate,
 * before the lazily created view model is first read. The view model's registerFetchOutcome stream
 * drives a progress HUD and the result dialogs, and a successful registration clears the form.
 * Pressing back shows the home screen instead of closing this activity.
 */
package com.iss.posmobile.scenes.register

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.inputmethod.InputMethodManager

import com.iss.core.application.BaseAct
import com.iss.core.networking.Outcome
import com.iss.posmobile.R
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.login.LoginActivity
import com.iss.posmobile.scenes.register.di.RegisterComponent
import com.iss.posmobile.scenes.register.model.Register
import com.iss.posmobile.scenes.register.viewmodel.RegisterViewModel
import com.iss.posmobile.scenes.register.viewmodel.RegisterViewModelFactory
import com.iss.posmobile.utils.ext.RxHelper
import com.jakewharton.rxbinding2.view.RxView
import com.jaredrummler.android.device.DeviceName
import com.kaopiz.kprogresshud.KProgressHUD

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseAct() {

  private lateinit var kprogress: KProgressHUD

  // Set by component.inject in onCreate; the viewModel lazy block reads it, so it must be injected
  // before viewModel is first used.
  @Inject
  lateinit var viewModelFactory: RegisterViewModelFactory

  private val component: RegisterComponent by lazy {
    PostDH.registerComponent()
  }

  // Built on first access, after injection; ViewModelProviders returns the same instance to this
  // activity across configuration changes.
  private val viewModel: RegisterViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory)[RegisterViewModel::class.java]
  }

  private val context: Context by lazy {
    this
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_register)
    // Must run before initiateDataListener, whose first read of viewModel needs viewModelFactory.
    component.inject(this)
    // One HUD is created here and reused for every Progress outcome; Success and Failure dismiss
    // it.
    kprogress = KProgressHUD.create(context);

    initView()

    initiateDataListener()
  }

  private val TAG = "RegisterActivity"

  private fun initiateDataListener() {
    // The observer is tied to this activity's lifecycle, so outcomes are delivered only while it
    // is active.
    viewModel.registerFetchOutcome.observe(this,
      Observer<Outcome<Register>> {
        Log.d(TAG, "initiateDataListener: " + it)
        when (it) {
        is Outcome.Progress -> {
          Log.d("Progress","start")
          kprogress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .show();
        }
        is Outcome.Success<Register> -> {
          kprogress.dismiss()
          Log.d("out",it.data.toString())
          // A false result means the server refused the registration; its message is shown as
          // given.
          if(!it.data.result) {
            AlertDialog.Builder(this)
              .setTitle(resources.getString(R.string.str_warning))
              .setMessage(it.data.message)
              .setNegativeButton(resources.getString(R.string.str_cancel)) { dialog, which ->

              }
              .show()
          } else{
            // Clearing the fields makes them emit empty text, which disables the register button
            // again through the combined stream.
            cleanForm()
            AlertDialog.Builder(this)
              .setTitle(resources.getString(R.string.str_thanks))
              .setMessage(resources.getString(R.string.msg_6))
              .setNegativeButton(resources.getString(R.string.str_ok)) { dialog, which ->

              }
              .show()
          }
          }
        is Outcome.Failure -> {
            kprogress.dismiss()
          AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.str_warning))
            .setMessage(it.e.message+" --- "+it)
            .setNegativeButton(resources.getString(R.string.str_cancel)) { dialog, which ->
            }
            .show()
          }
        }
      })
  }

  private fun initView(){

    // Starts disabled because combineLatest emits nothing until each of the six watchers has
    // emitted once.
    registerBtn.isEnabled = false
    registerBtn.alpha = 0.5f

    val nameObservable: Observable<String> = RxHelper().getTextWatcherObservable(nameSurnameEdt)
    val phoneObservable: Observable<String> = RxHelper().getTextWatcherObservable(phoneEdt)
    val emailObservable: Observable<String> = RxHelper().getTextWatcherObservable(emailEdt)
    val companyObservable: Observable<String> = RxHelper().getTextWatcherObservable(companyEdt)
    val companyNoObservable: Observable<String> = RxHelper().getTextWatcherObservable(companyNoEdt)
    val addressObservable: Observable<String> = RxHelper().getTextWatcherObservable(addressEdt)
    // For example, if five fields are filled and addressEdt is empty, the result is false.
    // distinctUntilChanged then passes on only changes between true and false.
    Observables.combineLatest(nameObservable, phoneObservable, emailObservable, companyObservable, companyNoObservable,addressObservable){
      name,phone,email,company,companyNo,address -> name.isNotEmpty()
        && phone.isNotEmpty()
        && email.isNotEmpty()
        && company.isNotEmpty()
        && companyNo.isNotEmpty()
        && address.isNotEmpty()
    }
      .distinctUntilChanged()
        .subscribe { result ->
          if(result){
            registerBtn.isEnabled = true
            registerBtn.alpha = 1f
          } else{
            registerBtn.isEnabled = false
            registerBtn.alpha = 0.5f
          }
          Log.d("register",result.toString())
        }

    RxView.clicks(registerBtn)
      .subscribe {
          // The arguments are name, email, phone, company, company number and address, in that
          // order. The device name is passed for two parameters, followed by a fixed platform
          // string and a fixed version string.
          viewModel.register(
            nameSurnameEdt.text.toString().trim(),
            emailEdt.text.toString().trim(),
            phoneEdt.text.toString().trim(),
            companyEdt.text.toString().trim(),
            companyNoEdt.text.toString().trim(),
            addressEdt.text.toString().trim(),
            DeviceName.getDeviceName(),
            DeviceName.getDeviceName(),
            "android",
            "2.4.0"
          )
      }

    RxView.clicks(loginBtn)
      .subscribe {

          val intent = Intent(this, LoginActivity::class.java)
          startActivity(intent)
      }
  }

  private fun cleanForm(){
    // Passing null leaves each field empty.
    nameSurnameEdt.setText(null)
    phoneEdt.setText(null)
    emailEdt.setText(null)
    companyEdt.setText(null)
    companyNoEdt.setText(null)
    addressEdt.setText(null)
    hideSoftKeyboard()
  }

  fun hideSoftKeyboard() {
    val inputMethodManager = getSystemService(
      Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 hides the keyboard however it was opened, a tap on a field included.
    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
  }

  // super is not called, so this activity is not finished. The task moves behind the home screen
  // instead.
  override fun onBackPressed() {
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_HOME)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
  }
}
