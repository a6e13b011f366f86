/*
 * Runs the ping request and turns its result into Outcome events on a subject that the view model
 * observes.
 */
package com.iss.posmobile.scenes.splash.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * @class SplashRepository
 *
 * @data remote
 * @data scheduler
 * @data compositeDisposable
 */
class SplashRepository(
    private val remote: SplashDataContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : SplashDataContract.Repository {

    /**
     * A PublishSubject replays nothing, so observers must subscribe before pingUrl or they miss
     * the loading event.
     */
    override val splashFetchOutcome: PublishSubject<Outcome<Ping>> = PublishSubject.create()

    override fun pingUrl(url: String, ntype: String, code: String) {
        splashFetchOutcome.loading(true)
        // The subscription joins the shared CompositeDisposable, so clearing it cancels an
        // unfinished request and no result is emitted.
        remote.pingUrl(url, ntype, code).performOnBackOutOnMain(scheduler)
            .subscribe(
                { m ->
                    splashFetchOutcome.success(m)
                },
                { this.handleError(it) }
            ).addTo(compositeDisposable)
    }

    /**
     * Errors delivered by the request's Single become a failed Outcome on the subject.
     */
    override fun handleError(error: Throwable) {
        splashFetchOutcome.failed(error)
    }
}
