/*
 * Contracts for the splash data layer: Remote returns a one-shot ping, while Repository starts it
 * and reports loading, success or failure through its subject.
 */
package com.iss.posmobile.scenes.splash.model

import com.iss.core.networking.Outcome
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface SplashDataContract {
    interface Remote {
        fun pingUrl(url: String, ntype: String, code: String): Single<Ping>
    }

    interface Repository {
        val splashFetchOutcome: PublishSubject<Outcome<Ping>>
        fun pingUrl(url: String, ntype: String, code: String)
        fun handleError(error: Throwable)
    }
}
