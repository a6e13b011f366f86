/*
 * Fetches branches by appending company/branch directly to the given base url, so url must end
 * with a slash.
 */
package com.iss.posmobile.scenes.settings.model

import com.iss.posmobile.commons.remote.ApiService
import io.reactivex.Single

class SettingsRemoteData(private val apiService: ApiService) : SettingsDataContract.Remote {
    override fun branchs(url: String, code: String): Single<BranchRes> =
        apiService.branchs("${url}company/branch", code)
}
