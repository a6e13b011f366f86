/*
 * Bridges the registration screen to its repository: register passes the ten form and device
 * fields through unchanged, and the result comes back on the repository's outcome stream.
 * registerFetchOutcome turns that stream into LiveData on first access, with the subscription held
 * in the shared CompositeDisposable.
 */
package com.iss.posmobile.scenes.register.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.register.model.Register
import com.iss.posmobile.scenes.register.model.RegisterDataContract

import io.reactivex.disposables.CompositeDisposable

class RegisterViewModel(private val repo: RegisterDataContract.Repository,
                        private val compositeDisposable: CompositeDisposable) : ViewModel() {

    /** Register response live data */
    val registerFetchOutcome: LiveData<Outcome<Register>> by lazy { this.repo.registerFetchOutcome.toLiveData(compositeDisposable) }

    /**
     * This method used to register module
     */
    fun register(name :String,email :String,phone :String,company :String,companyno :String,address :String,deviceName :String,deviceModel:String,devicePlatform:String,deviceVersion:String){
      repo.register(name,email,phone,company,companyno,address,deviceName,deviceModel,devicePlatform,deviceVersion)
    }
    override fun onCleared() {
        super.onCleared()
        // Clearing the disposable ends the outcome subscription when this ViewModel is discarded,
        // and the login component held by PostDH is destroyed at the same point.
        compositeDisposable.clear()
        PostDH.destroyLoginComponent()
    }
}
