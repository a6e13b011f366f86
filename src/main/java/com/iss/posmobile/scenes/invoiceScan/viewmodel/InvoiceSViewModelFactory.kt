/*
 * Returns an InvoiceSViewModel built from the given repository and CompositeDisposable, whatever
 * modelClass is asked for, cast unchecked to T.
 */
package com.iss.posmobile.scenes.invoiceScan.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.iss.posmobile.scenes.invoiceScan.model.InvoiceSContract

import io.reactivex.disposables.CompositeDisposable

class InvoiceSViewModelFactory(
        private val repository: InvoiceSContract.Repository,
        private val compositeDisposable: CompositeDisposable) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return InvoiceSViewModel(repository, compositeDisposable) as T
    }
}
