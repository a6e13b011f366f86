/*
 * Defines the two analytics data layers. Remote returns a single response as a Single. Repository
 * returns nothing and instead publishes loading, success and failure on dataOutcome, so callers
 * must subscribe before calling analytics.
 */
package com.iss.posmobile.scenes.analytics.model

import com.iss.core.networking.Outcome
import com.iss.posmobile.models.response.AnalyticsRes
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface AnalyticsDataContract {

    interface Repository {

        /**
         * Carries every state of each request, so observers see progress as well as the result.
         */
        val dataOutcome: PublishSubject<Outcome<AnalyticsRes>>

        fun analytics(url: String,
                      barcode: String,
                      code: String,
                      ntype: String,
                      companyUsername: String?,
                      companyPassword: String?,
                      publicConnect: Int?)
    }

    interface Remote {

        fun analytics(url: String,
                      barcode: String,
                      code: String,
                      ntype: String,
                      companyUsername: String?,
                      companyPassword: String?,
                      publicConnect: Int?): Single<AnalyticsRes>
    }
}
