/*
 * Runs branch fetches and turns each one into Outcome events on a PublishSubject: loading first,
 * then success or failure. The shared CompositeDisposable holds each subscription, so clearing it
 * stops pending requests.
 */
package com.iss.posmobile.scenes.settings.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class SettingsRepository(
    private val remote: SettingsDataContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : SettingsDataContract.Repository {
    /**
     * A PublishSubject replays nothing, so observers must subscribe before branchs is called or
     * they miss that fetch's events.
     */
    override val branchFetchOutcome: PublishSubject<Outcome<BranchRes>> = PublishSubject.create()

    override fun branchs(url: String, code: String) {
        branchFetchOutcome.loading(true)
        remote.branchs(url, code)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ res ->
                branchFetchOutcome.success(res)
            }, { e ->
                branchFetchOutcome.failed(e)
            })
            .addTo(compositeDisposable)
    }
}
