/*
 * Forwards each lookup to ApiService. It builds the endpoint by appending a fixed path to the
 * given base url and converts ntype to Int. Credentials and publicConnect pass through unchanged
 * and may be null. The Single that ApiService returns is handed back as it is.
 */
package com.iss.posmobile.scenes.list.model

import com.iss.posmobile.commons.remote.ApiService

import io.reactivex.Single

class ListRemoteData constructor(
        private val apiService: ApiService
) : ListDataContract.Remote {

    /**
     * The path is joined with no separator, so url must end with a slash; for example, "api/"
     * becomes "api/item/group/search". ntype.toInt() throws NumberFormatException for a value such
     * as "a1" before any Single exists.
     */
    override fun itemGroup(url : String,param: String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?): Single<ItemGroup> =
            apiService.itemGroup(url+"item/group/search",param,code,ntype.toInt(),companyUsername, companyPassword, publicConnect)
    override fun itemBrand(url : String,param: String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?): Single<Brand> =
            apiService.itemBrand(url+"item/brand/search",param,code,ntype.toInt(),companyUsername, companyPassword, publicConnect)
    override fun itemLief(url : String,param: String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?): Single<Lief> =
            apiService.itemLief(url+"item/lief/search",param,code,ntype.toInt(),companyUsername, companyPassword, publicConnect)
    /**
     * The unit and pfand paths have no search suffix and send no param.
     */
    override fun itemUnit(url : String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?): Single<Unit> =
            apiService.itemUnit(url+"item/unit",code,ntype.toInt(),companyUsername, companyPassword, publicConnect)
    override fun itemPfand(url : String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?): Single<Pfand> =
            apiService.itemPfand(url+"item/pfand",code,ntype.toInt(),companyUsername, companyPassword, publicConnect)
}
