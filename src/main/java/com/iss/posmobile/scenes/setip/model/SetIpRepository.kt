/*
 * Runs the ping and publishes its state as Outcome events on a subject. The request runs on the
 * scheduler's background thread, and its result is delivered on the main thread. A success emits
 * the Ping, and an error goes through handleError as a failure.
 */
package com.iss.posmobile.scenes.setip.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler
import com.iss.posmobile.scenes.splash.model.Ping
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class SetIpRepository(private val remote: SetIpDataContract.Remote,
                       private val scheduler: Scheduler,
                       private val compositeDisposable: CompositeDisposable) : SetIpDataContract.Repository {

    /**
     * A PublishSubject does not replay, so events sent before anyone subscribes are lost.
     */
    override val setIpFetchOutcome: PublishSubject<Outcome<Ping>> = PublishSubject.create()
    override fun pingUrl(url: String, ntype: String, code: String) {
        // The loading event goes out before the request starts. If the remote throws
        // synchronously, only this event has been sent.
        setIpFetchOutcome.loading(true)


        remote.pingUrl(url, ntype, code)
                .performOnBackOutOnMain(scheduler)
                .subscribe({ data ->
                    setIpFetchOutcome.success(data)
                }, { error ->
                    handleError(error)
                })
                .addTo(compositeDisposable)
    }

    /**
     * Also public, so a caller can push a failure into the same stream.
     */
    override fun handleError(error: Throwable) {
        setIpFetchOutcome.failed(error)
    }
}
