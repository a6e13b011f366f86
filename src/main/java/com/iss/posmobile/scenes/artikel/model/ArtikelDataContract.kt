/*
 * Defines the two layers of the Artikel search. Remote returns a Single for each request.
 * Repository starts the request itself and reports through a PublishSubject: artikelOutcome for
 * search and artikel2Outcome for search2. Callers subscribe to the subject before calling search,
 * because a PublishSubject gives later subscribers nothing emitted earlier.
 */
package com.iss.posmobile.scenes.artikel.model

import com.iss.core.networking.Outcome
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface ArtikelDataContract {

    /**
     * ntype is passed as a String but must hold an integer, since ArtikelRemoteData converts it
     * with toInt.
     */
    interface Remote {
        fun search(
            url: String,
            param: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?): Single<ArtikelRes>
        fun search2(
            url: String,
            param: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?): Single<ArtikelRes>
    }

    interface Repository {
        fun search(
            url: String,
            param: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?)
        val artikelOutcome: PublishSubject<Outcome<ArtikelRes>>
        fun search2(
            url: String,
            param: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?)
        val artikel2Outcome: PublishSubject<Outcome<ArtikelRes>>
    }

}
