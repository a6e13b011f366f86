/*
 * Lets ViewModelProvider create SetIpViewModel with the repository and disposable container
 * injected by Dagger.
 */
package com.iss.posmobile.scenes.setip.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.iss.posmobile.scenes.setip.model.SetIpDataContract
import io.reactivex.disposables.CompositeDisposable

class SetIpViewModelFactory(private val repository: SetIpDataContract.Repository,
                       private val compositeDisposable: CompositeDisposable) : ViewModelProvider.Factory {


    /**
     * modelClass is ignored. Asking for any other class fails later with ClassCastException where
     * the result is used.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SetIpViewModel(repository, compositeDisposable) as T
    }
}
