/*
 * Adapts the Remote contract to ApiService by appending a fixed endpoint path to the caller's base
 * URL. Every other argument is forwarded unchanged and in the same order.
 */
package com.iss.posmobile.scenes.invoiceScan.model

import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.models.response.ArtikelCheckRes
import com.iss.posmobile.models.response.BaseResponse
import io.reactivex.Single

class InvoiceSRemoteData constructor(private val apiService: ApiService) :
        InvoiceSContract.Remote {
    /**
     * url must end with its own separator, because the path is concatenated directly: a base of
     * "api/" gives "api/artikel/isExits", while "api" would give "apiartikel/isExits".
     */
    override fun checkArtikels(url: String, params: String, type: String,
                               liefId: String, code: String, ntype: String, companyUsername: String?,
                               companyPassword: String?, publicConnect: Int?): Single<ArtikelCheckRes> =
        apiService.artikelCheck("${url}artikel/isExits", params, type, liefId, code, ntype,
                companyUsername, companyPassword, publicConnect)

    /**
     * Same concatenation as checkArtikels, with the update path. The Single is returned without
     * subscribing, and scheduling and subscription happen in InvoiceSRepository.
     */
    override fun updateArtikel(url: String, artikelId: String,
                               liefId: String, ek: String, vk: String, stock: String, code: String,
                               ntype: String, companyUsername: String?,
                               companyPassword: String?, publicConnect: Int?): Single<BaseResponse> =
            apiService.artikelUpdate("${url}artikel/invoice/update", artikelId, liefId,
                    ek, vk, stock, code, ntype, companyUsername,
                    companyPassword, publicConnect)
}
