package com.iss.posmobile.scenes.printer.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.iss.posmobile.scenes.printer.model.PrinterDataContract

import io.reactivex.disposables.CompositeDisposable

/**
 * The [factory][ViewModelProvider.Factory] that creates the [PrinterList][PrinterListViewModel] view model.
 */
class PrinterViewModelFactory(
        private val repository: PrinterDataContract.Repository,
        private val compositeDisposable: CompositeDisposable)
    : ViewModelProvider.Factory {

    /**
     * Creates new printer list [view model][PrinterListViewModel].
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PrinterListViewModel(repository, compositeDisposable) as T
}
