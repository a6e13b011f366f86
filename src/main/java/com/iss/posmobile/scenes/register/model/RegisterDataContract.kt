/*
 * Splits registration into a Repository, which callers observe through a subject, and a Remote,
 * which returns a one-shot Single from the network layer.
 */
package com.iss.posmobile.scenes.register.model

import com.iss.core.networking.Outcome
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface RegisterDataContract {
    interface Repository {
        /**
         * Callers must subscribe here before calling register, because a PublishSubject does not
         * replay earlier events.
         */
        val registerFetchOutcome: PublishSubject<Outcome<Register>>
        fun register(name: String, email: String, phone: String, company: String, companyno: String,
                     address: String, deviceName: String, deviceModel: String, devicePlatform: String,
                     deviceVersion: String)
        fun handleError(error: Throwable)
    }

    interface Remote {
        fun register(name: String, email: String, phone: String, company: String, companyno: String,
                     address: String, deviceName: String, deviceModel: String, devicePlatform: String,
                     deviceVersion: String): Single<Register>
    }
}
