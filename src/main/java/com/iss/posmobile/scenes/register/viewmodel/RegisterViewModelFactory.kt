/*
 * Builds a RegisterViewModel from one repository and CompositeDisposable whatever class create is
 * asked for, so the cast succeeds only when RegisterViewModel is requested.
 */
package com.iss.posmobile.scenes.register.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.iss.posmobile.scenes.register.model.RegisterDataContract

import io.reactivex.disposables.CompositeDisposable

class RegisterViewModelFactory (private val repository: RegisterDataContract.Repository,
                                private val compositeDisposable: CompositeDisposable):
        ViewModelProvider.Factory {
    /**
     * This method is used to create new view model module
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RegisterViewModel(repository,compositeDisposable) as T
}
