/*
 * Remote layer that passes all arguments straight to ApiService, building the endpoint from the
 * base url.
 */
package com.iss.posmobile.scenes.analytics.model

import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.models.response.AnalyticsRes
import io.reactivex.Single

class AnalyticsRemoteData(private val apiService: ApiService) : AnalyticsDataContract.Remote {

    /**
     * The path is appended with no separator, so url must end with "/": "base/" gives
     * "base/artikel/analytics".
     */
    override fun analytics(url: String, barcode: String, code: String, ntype: String, companyUsername: String?, companyPassword: String?, publicConnect: Int?): Single<AnalyticsRes> =
            apiService.analytics("${url}artikel/analytics", barcode, code, ntype, companyUsername, companyPassword, publicConnect)
}
