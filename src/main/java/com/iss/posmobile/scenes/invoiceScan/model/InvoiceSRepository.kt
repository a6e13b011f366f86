/*
 * Runs the invoice scan network calls and turns each result into Outcome events on two
 * PublishSubjects, one for article checks and one for updates. Each call first emits loading, then
 * subscribes to the Remote Single through performOnBackOutOnMain with the injected Scheduler, and
 * finally emits success or failed. Every subscription is added to the shared CompositeDisposable,
 * so disposing that cancels pending calls. A successful update also removes the item from
 * ScanPageInitializer before announcing success.
 */
package com.iss.posmobile.scenes.invoiceScan.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler
import com.iss.posmobile.models.response.ArtikelCheckRes
import com.iss.posmobile.models.response.BaseResponse
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ScanPageInitializer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class InvoiceSRepository constructor(private val remote: InvoiceSContract.Remote,
                                     private val scheduler: Scheduler,
                                     private val compositeDisposable: CompositeDisposable) :
        InvoiceSContract.Repository {

    override fun getUpdateArtikelOutcome(): PublishSubject<Outcome<BaseResponse>> = updateArtikelOutcome

    /**
     * Declared after its getter but initialised during construction, so getUpdateArtikelOutcome
     * never sees an uninitialised field.
     */
    private val updateArtikelOutcome = PublishSubject.create<Outcome<BaseResponse>>()

    private val dataOutcome: PublishSubject<Outcome<ArtikelCheckRes>> =
            PublishSubject.create()

    override fun getDataOutcome(): PublishSubject<Outcome<ArtikelCheckRes>> = dataOutcome
    override fun checkArtikels(url: String, params: String, type: String,
                               liefId: String, code: String, ntype: String, companyUsername: String?,
                               companyPassword: String?, publicConnect: Int?) {
        // Emitted before subscribing, so current observers see loading even if the request fails
        // at once. Observers attaching later miss it, because PublishSubject does not replay.
        dataOutcome.loading(true)
        remote.checkArtikels(
                url, params, type,
                liefId, code, ntype,
                companyUsername, companyPassword, publicConnect
        ).performOnBackOutOnMain(scheduler).subscribe({
            dataOutcome.success(it)
        }, {
            dataOutcome.failed(it)
        }).addTo(compositeDisposable)
    }

    override fun updateArtikel(url: String, artikelId: String,
                               liefId: String, ek: String, vk: String, stock: String, code: String,
                               ntype: String, companyUsername: String?,
                               companyPassword: String?, publicConnect: Int?, listId: String) {
        updateArtikelOutcome.loading(true)
        remote.updateArtikel(
                url, artikelId, liefId,
                ek, vk, stock, code,
                ntype, companyUsername,
                companyPassword, publicConnect
        ).performOnBackOutOnMain(scheduler).subscribe({
            // The item was saved, so it no longer belongs to the pending scan list
            ScanPageInitializer.removeItem(listId)
            // Runs after removeItem, so observers reacting to success already see the list without
            // this item.
            updateArtikelOutcome.success(it)
        }, {
            // On failure removeItem is skipped, so the item stays in ScanPageInitializer's list.
            updateArtikelOutcome.failed(it)
        }).addTo(compositeDisposable)
    }
}
