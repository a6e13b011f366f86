/*
 * Adapts the Remote contract onto ApiService's search call.
 */
package com.iss.posmobile.scenes.liefchooser.model

import com.iss.posmobile.commons.remote.ApiService

class LCRemoteData(private val apiService: ApiService) : LCDataContract.Remote {

    /**
     * The url needs its own trailing slash; a non-numeric ntype makes toInt throw
     * NumberFormatException.
     */
    override fun itemLief(url:String,param: String,code: String,ntype:String,companyUsername:String?,companyPassword:String?,publicConnect:Int?) =
        apiService.itemLief(url+"item/lief/search",param, code, ntype.toInt(),companyUsername, companyPassword,publicConnect)




}
