/*
 * Hands the Dagger-provided repository and disposable to each SplashViewModel that the
 * ViewModelProvider creates.
 */
package com.iss.posmobile.scenes.splash.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.iss.posmobile.scenes.splash.model.SplashDataContract
import io.reactivex.disposables.CompositeDisposable

class SplashViewModelFactory(
    private val repository: SplashDataContract.Repository,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so the cast only holds when SplashViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SplashViewModel(repository, compositeDisposable) as T
    }
}
