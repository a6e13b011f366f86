/*
 * Implements the remote layer by passing every argument on to ApiService.printerList, with the
 * endpoint built from the given base url.
 */
package com.iss.posmobile.scenes.printer.model

import com.iss.posmobile.commons.remote.ApiService

import io.reactivex.Single

class PrinterRemoteData(
    private val apiService: ApiService
) : PrinterDataContract.Remote{

    override fun printer(
        url: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ): Single<PrinterModel> {
        // Plain concatenation, so url needs its trailing separator: "api/" becomes
        // "api/printerlist".
        return apiService.printerList(
            url + "printerlist",
            code,
            ntype,
            companyUsername,
            companyPassword,
            publicConnect
        )
    }
}
