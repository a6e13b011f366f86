/*
 * Declares the two layers of the invoice scan data path. Remote returns Rx Singles that map
 * directly to API calls. Repository starts the same calls without returning anything. It publishes
 * their progress as Outcome values on PublishSubjects, which callers obtain through its getters.
 */
package com.iss.posmobile.scenes.invoiceScan.model

import com.iss.core.networking.Outcome
import com.iss.posmobile.models.response.ArtikelCheckRes
import com.iss.posmobile.models.response.BaseResponse
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface InvoiceSContract {

    interface Remote {
        fun checkArtikels(url: String, params: String, type: String,
                          liefId: String, code: String, ntype: String, companyUsername: String?,
                          companyPassword: String?, publicConnect: Int?): Single<ArtikelCheckRes>

        fun updateArtikel(url: String, artikelId: String,
                          liefId: String, ek: String, vk: String, stock: String, code: String,
                          ntype: String, companyUsername: String?,
                          companyPassword: String?, publicConnect: Int?): Single<BaseResponse>
    }

    interface Repository {
        /**
         * The subject is hot: a subscriber receives only outcomes emitted after it subscribes, so
         * observe it before calling updateArtikel.
         */
        fun getUpdateArtikelOutcome(): PublishSubject<Outcome<BaseResponse>>
        /**
         * Same rule as the update subject: subscribe before calling checkArtikels, or the loading
         * and result events are missed.
         */
        fun getDataOutcome(): PublishSubject<Outcome<ArtikelCheckRes>>
        fun checkArtikels(url: String, params: String, type: String, liefId: String,
                          code: String, ntype: String, companyUsername: String?,
                          companyPassword: String?, publicConnect: Int?)

        /**
         * listId is extra to Remote.updateArtikel and is not sent to the server.
         * InvoiceSRepository uses it only locally, to drop the item from ScanPageInitializer after
         * a successful save.
         */
        fun updateArtikel(url: String, artikelId: String, liefId: String,
                          ek: String, vk: String, stock: String, code: String,
                          ntype: String, companyUsername: String?,
                          companyPassword: String?, publicConnect: Int?, listId: String)
    }
}
