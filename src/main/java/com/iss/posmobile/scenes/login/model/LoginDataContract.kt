/*
 * Splits login into a Remote returning a single Login and a Repository that reports through a
 * subject.
 */
package com.iss.posmobile.scenes.login.model

import com.iss.core.networking.Outcome
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface LoginDataContract {

    interface Repository{
        /**
         * Subscribe before calling login, because a PublishSubject doesn't replay earlier
         * outcomes.
         */
        val loginFetchOutcome : PublishSubject<Outcome<Login>>
        fun login(key : String, server: String)
        fun handleError(error: Throwable)
    }

    interface Remote{
        fun login(key : String, server: String) : Single<Login>
    }
}
