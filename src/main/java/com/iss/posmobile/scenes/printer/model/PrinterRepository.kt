/*
 * Runs printer list requests and publishes their progress and results on a subject instead of
 * returning them. Callers subscribe through getPrinterFetchOutcome, then call printer. Each call
 * marks loading, subscribes to the remote Single through the Scheduler, and pushes either success
 * or failure to that subject, keeping the subscription in the shared CompositeDisposable.
 */
package com.iss.posmobile.scenes.printer.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class PrinterRepository (
    private val remote: PrinterDataContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : PrinterDataContract.Repository {

    /**
     * A PublishSubject passes on only what is emitted after an observer subscribes, so an observer
     * that subscribes late misses earlier outcomes.
     */
    private val printerFetchOutcome =
        PublishSubject.create<Outcome<PrinterModel>>()

    override fun getPrinterFetchOutcome(): PublishSubject<Outcome<PrinterModel>> {
        return printerFetchOutcome
    }

    override fun printer(
        url: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ) {
        printerFetchOutcome.loading(true)
        val disposable = remote.printer(url, code, ntype, companyUsername, companyPassword, publicConnect)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                data->
                printerFetchOutcome.success(data)
            }, {
                t-> printerFetchOutcome.failed(t)
            })
        disposable.addTo(compositeDisposable)
    }
}
