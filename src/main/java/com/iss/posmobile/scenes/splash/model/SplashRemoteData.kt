/*
 * Sends the ping through ApiService using a hand-built address.
 */
package com.iss.posmobile.scenes.splash.model

import com.iss.posmobile.commons.remote.ApiService
import io.reactivex.Single

class SplashRemoteData(
    private val apiService: ApiService
) : SplashDataContract.Remote {

    /**
     * ntype.toInt() turns "02" into 2 and throws on non-numeric text, and "ping" is appended
     * directly, so url needs its trailing slash.
     */
    override fun pingUrl(url: String, ntype: String, code: String): Single<Ping> =
        apiService.pingUrl(
            url + "ping?ntype=" + ntype.toInt() + "&code=" + code
        )

}
