/*
 * Bridges the login screen to its repository: login forwards the key and server unchanged, the
 * repository's outcome stream is exposed as LiveData, and teardown clears the shared
 * CompositeDisposable and calls PostDH.destroyRegisterComponent.
 */
package com.iss.posmobile.scenes.login.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.login.model.Login
import com.iss.posmobile.scenes.login.model.LoginDataContract

import io.reactivex.disposables.CompositeDisposable

class LoginViewModel(private val repo: LoginDataContract.Repository, private val compositeDisposable: CompositeDisposable) : ViewModel() {

    fun login(key: String, server: String) {
        repo.login(key, server)
    }

    /**
     * Built once, on first access, so every observer shares the same LiveData; compositeDisposable
     * is handed to the conversion, tying it to the container that onCleared clears.
     */
    val loginFetchOutcome: LiveData<Outcome<Login>> by lazy {
        repo.loginFetchOutcome.toLiveData(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        PostDH.destroyRegisterComponent()
    }

}
