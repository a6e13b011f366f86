/*
 * Runs Artikel searches and publishes their progress on hot subjects instead of returning results.
 * Each call emits loading, subscribes to the Remote Single through performOnBackOutOnMain with the
 * injected Scheduler, and forwards success or failed. Subscriptions join the shared
 * CompositeDisposable; once it is disposed, new ones are disposed at once and those searches never
 * report.
 */
package com.iss.posmobile.scenes.artikel.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ArtikelRepository (
    private val remote: ArtikelDataContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
): ArtikelDataContract.Repository {

    override fun search(
        url: String,
        param: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ) {
        artikelOutcome.loading(true)
        // A non-numeric ntype throws out of remote.search synchronously, after loading was already
        // emitted, so the exception reaches the caller rather than failed.
        remote.search(url, param, code, ntype, companyUsername, companyPassword, publicConnect)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
            artikelOutcome.success(it)
        }, {
            artikelOutcome.failed(it)
        }).addTo(compositeDisposable)
    }

    /**
     * Hot subject with no replay: observers attached after an emission miss it, and overlapping
     * searches report in completion order.
     */
    override val artikelOutcome: PublishSubject<Outcome<ArtikelRes>> = PublishSubject.create()

    override fun search2(
        url: String,
        param: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?)
    {
        artikel2Outcome.loading(true)
        remote.search2(url, param, code, ntype, companyUsername, companyPassword, publicConnect)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
            artikel2Outcome.success(it)
        }, {
            artikel2Outcome.failed(it)
        }).addTo(compositeDisposable)
    }

    override val artikel2Outcome: PublishSubject<Outcome<ArtikelRes>> = PublishSubject.create()

}
