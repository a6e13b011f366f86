package com.iss.posmobile.scenes.liefrantproduct.model

import com.iss.posmobile.commons.remote.ApiService
import io.reactivex.Single

class LiefrantRemoteData(private val apiService: ApiService) : LiefrantDataContract.Remote {
    /**
     * Passes every argument to ApiService.liefrantProduct unchanged, except url. The endpoint is
     * built by appending item/product directly to url, so url needs a trailing slash: base/
     * becomes base/item/product, while base gives baseitem/product.
     */
    override fun search(
        url: String,
        id: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ): Single<LiefrantProductRes> =
        apiService.liefrantProduct(
            "${url}item/product",
            id,
            code,
            ntype,
            companyUsername,
            companyPassword,
            publicConnect
        )
}
