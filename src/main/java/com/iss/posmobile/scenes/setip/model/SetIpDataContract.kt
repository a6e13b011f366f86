/*
 * Splits the ping into two layers. Remote returns a one-shot Single of Ping. Repository starts the
 * same call without returning anything and reports loading, success or failure through
 * setIpFetchOutcome. That is a PublishSubject, so observers must subscribe before calling pingUrl.
 */
package com.iss.posmobile.scenes.setip.model

import com.iss.core.networking.Outcome
import com.iss.posmobile.scenes.splash.model.Ping
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface SetIpDataContract {

    interface Remote {
        fun  pingUrl(url: String, ntype: String,code: String): Single<Ping>
    }

    interface Repository {
        fun pingUrl(url: String, ntype: String,code: String)
        fun handleError(error: Throwable)
        val setIpFetchOutcome: PublishSubject<Outcome<Ping>>
    }
}
