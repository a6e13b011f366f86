/*
 * Factory that ViewModelProvider calls to build AnalyticsViewModel from the scoped repository and
 * disposable.
 */
package com.iss.posmobile.scenes.analytics.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.iss.posmobile.scenes.analytics.model.AnalyticsDataContract
import io.reactivex.disposables.CompositeDisposable

class AnalyticsViewModelFactory(private val repository: AnalyticsDataContract.Repository,
                                private val compositeDisposable: CompositeDisposable) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the cast is unchecked, so it must only be asked for
     * AnalyticsViewModel.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AnalyticsViewModel(repository, compositeDisposable) as T
    }
}
