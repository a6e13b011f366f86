/*
 * Lets ViewModelProvider build a LoginViewModel with the repository and CompositeDisposable this
 * factory was given; create ignores modelClass and always returns a LoginViewModel cast to the
 * requested type.
 */
package com.iss.posmobile.scenes.login.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.iss.posmobile.scenes.login.model.LoginDataContract

import io.reactivex.disposables.CompositeDisposable

class LoginViewModelFactory(private val repository: LoginDataContract.Repository, private val compositeDisposable: CompositeDisposable) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return LoginViewModel(repository, compositeDisposable) as T
    }

}
