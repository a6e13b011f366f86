/*
 * Maps the Remote contract onto ApiService by appending a fixed path to the given base url and
 * converting ntype to an Int.
 */
package com.iss.posmobile.scenes.artikel.model

import com.iss.posmobile.commons.remote.ApiService
import io.reactivex.Single

class ArtikelRemoteData(private val apiService: ApiService)
    : ArtikelDataContract.Remote {

    /**
     * The url is joined by plain concatenation, so it needs its trailing separator: a base of "x/"
     * gives "x/item/artikel". For a non-numeric ntype such as "a", toInt throws
     * NumberFormatException right here, before any Single exists.
     */
    override fun search(
        url: String,
        param: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ): Single<ArtikelRes> = apiService.artikelSearch(
        url + "item/artikel",
        param,
        code,
        ntype.toInt(),
        companyUsername,
        companyPassword,
        publicConnect)

    /**
     * Same mapping on the path "item/artikel/other" through artikelSearch2.
     */
    override fun search2(
        url: String,
        param: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?): Single<ArtikelRes> = apiService.artikelSearch2(
            url + "item/artikel/other",
        param,
        code,
        ntype.toInt(),
        companyUsername,
        companyPassword,
        publicConnect)

}
