/*
 * Declares the printer list's two layers: Remote returns a Single of PrinterModel for each
 * request, while Repository takes the same arguments, returns nothing and reports results through
 * a PublishSubject of outcomes.
 */
package com.iss.posmobile.scenes.printer.model

import com.iss.core.networking.Outcome

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface PrinterDataContract {
    interface Repository {
        fun getPrinterFetchOutcome(): PublishSubject<Outcome<PrinterModel>>
        fun printer(
            url: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        )
    }

    interface Remote {
        fun printer(
            url: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        ): Single<PrinterModel>
    }

}
