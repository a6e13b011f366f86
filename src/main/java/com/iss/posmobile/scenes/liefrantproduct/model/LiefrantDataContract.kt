/*
 * Declares the two layers of the search: Remote returns the response as a one-shot Single, while
 * Repository starts the request itself and publishes loading, result or error through dataOutcome.
 */
package com.iss.posmobile.scenes.liefrantproduct.model

import com.iss.core.networking.Outcome
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface LiefrantDataContract {
    interface Remote {
        fun search(
            url: String,
            id: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        ): Single<LiefrantProductRes>
    }

    interface Repository {
        /**
         * A PublishSubject replays nothing, so observers must subscribe before search is called.
         */
        val dataOutcome: PublishSubject<Outcome<LiefrantProductRes>>
        fun search(
            url: String,
            id: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        )
    }
}
