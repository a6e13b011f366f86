package com.iss.posmobile.scenes.printer.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.printer.model.PrinterDataContract
import com.iss.posmobile.scenes.printer.model.PrinterModel

import io.reactivex.disposables.CompositeDisposable

/**
 * [ViewModel] that is responsible for retrieving and preparing data for representation.
 */
class PrinterListViewModel(
        private val repo: PrinterDataContract.Repository,
        private val compositeDisposable: CompositeDisposable)
    : ViewModel() {

    /**
     * A lazily loaded printer fetch outcome.
     */
    val dataOutcome: LiveData<Outcome<PrinterModel>> by lazy { repo.getPrinterFetchOutcome().toLiveData(compositeDisposable) }

    /**
     * Fetches the printer data; company credentials are only passed when both are present.
     */
    fun printer(url: String, code: String, ntype: String, companyUsername: String?, companyPassword: String?) {
        // Credentials go only as a pair with flag 1; if either is null, both are dropped and the
        // flag is null.
        if(companyUsername!=null&&companyPassword!=null)
            repo.printer(url, code, ntype, companyUsername, companyPassword,1)
        else
            repo.printer(url, code, ntype, null, null,null)
    }

    /**
     * Cleans the [view model][ViewModel] up by clearing all disposables and destroying the printer component.
     */

    override fun onCleared() {
        super.onCleared()
        // Clearing stops the subscription feeding dataOutcome; the same disposable is shared with
        // the factory, so any other view model it builds is affected too.
        compositeDisposable.clear()
        // The printer component is destroyed here, so a later view model must obtain a new one
        // rather than reuse this one.
        PostDH.destroyPrinterComponent()
    }
}
