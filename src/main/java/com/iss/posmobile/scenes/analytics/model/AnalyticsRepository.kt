/*
 * Runs the remote analytics request on the Scheduler's background thread and delivers the result
 * on the main thread. Each outcome is pushed onto dataOutcome, with loading sent first.
 * Subscriptions join the shared CompositeDisposable, so clearing it stops pending results.
 */
package com.iss.posmobile.scenes.analytics.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler
import com.iss.posmobile.models.response.AnalyticsRes
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class AnalyticsRepository(private val remote: AnalyticsDataContract.Remote,
                          private val scheduler: Scheduler,
                          private val compositeDisposable: CompositeDisposable) : AnalyticsDataContract.Repository {

    /**
     * A PublishSubject replays nothing, so observers attached after an emission miss it.
     */
    override val dataOutcome = PublishSubject.create<Outcome<AnalyticsRes>>()

    override fun analytics(url: String, barcode: String, code: String, ntype: String, companyUsername: String?, companyPassword: String?, publicConnect: Int?) {
        // Sent before the request starts, so the UI can show progress ahead of success or failure.
        dataOutcome.loading(true)
        remote.analytics(url, barcode, code, ntype, companyUsername, companyPassword, publicConnect)
                .performOnBackOutOnMain(scheduler)
                .subscribe({ res ->
                    dataOutcome.success(res)
                }, { error ->
                    dataOutcome.failed(error)
                }).addTo(compositeDisposable)
    }
}
