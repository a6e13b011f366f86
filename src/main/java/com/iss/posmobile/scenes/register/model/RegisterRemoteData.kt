/*
 * Implements Remote by passing all ten registration fields, in the same order, straight to
 * ApiService.register and returning its Single unchanged, with no mapping or error handling here.
 */
package com.iss.posmobile.scenes.register.model

import com.iss.posmobile.commons.remote.ApiService
import io.reactivex.Single

class RegisterRemoteData(private val apiService: ApiService): RegisterDataContract.Remote {
    override fun register(name: String, email: String, phone: String, company: String, companyno: String,
                          address: String, deviceName: String, deviceModel: String, devicePlatform: String,
                          deviceVersion: String): Single<Register> =
        apiService.register(name, email, phone, company, companyno, address, deviceName, deviceModel, devicePlatform,
            deviceVersion)
}
