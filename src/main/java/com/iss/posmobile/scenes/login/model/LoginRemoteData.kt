/*
 * Remote login source that passes each call straight to ApiService and returns its Single
 * unchanged.
 */
package com.iss.posmobile.scenes.login.model

import com.iss.posmobile.commons.remote.ApiService
import io.reactivex.Single

class LoginRemoteData(private val apiService : ApiService) : LoginDataContract.Remote{

    override fun login(key : String, server: String): Single<Login> {
        return apiService.login(key, server)
    }
}
