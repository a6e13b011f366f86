/*
 * Builds the ping URL from the user's host and sends it through ApiService.
 */
package com.iss.posmobile.scenes.setip.model

import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.splash.model.Ping
import io.reactivex.Single

class SetIpRemoteData(private val apiService: ApiService) : SetIpDataContract.Remote {
    override fun pingUrl(url: String, ntype: String, code: String): Single<Ping> {
        // Here url is a host with an optional port. ntype.toInt() throws NumberFormatException
        // before any Single exists.
        return apiService.pingUrl("http://$url/iss-barcode/v1/ping?ntype=${ntype.toInt()}&code=$code")
    }
}
