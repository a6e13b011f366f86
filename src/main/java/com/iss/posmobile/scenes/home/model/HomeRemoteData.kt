/*
 * Forwards each home-screen remote request to ApiService. The caller's base url is joined with a
 * fixed endpoint path, the string ntype is converted to Int, and the other arguments are passed
 * through in declared order. Only the injected ApiService is kept as state. Each Single from
 * ApiService is returned unchanged, so threading and error handling belong to the subscriber.
 */
package com.iss.posmobile.scenes.home.model

import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.settings.model.BranchRes

import io.reactivex.Single

/**
 * Holds nothing besides apiService, so repeated calls share no request state and results are never
 * cached here.
 */
class HomeRemoteData(private val apiService: ApiService) : HomeDataContract.Remote {

    /**
     * The path is appended to url with no separator, so url must already end with a slash: "base/"
     * gives "base/company/info", while "base" would give "basecompany/info".
     */
    override fun companyInfo(url: String, code: String): Single<CompanyInfo> {
        return apiService.companyInfo("${url}company/info", code)
    }

    override fun branchs(url: String, code: String): Single<BranchRes> {
        return apiService.branchs("${url}company/branch", code)
    }

    override fun allowPublic(url: String, id: String, code: String): Single<AllowCheck> {
        return apiService.allowPublic("${url}user/allow/public", id, code)
    }

    override fun expireCheck(
        url: String,
        id: String,
        code: String,
        ntype: String
    ): Single<ItemCheck> {
        // ntype.toInt() runs while the request is being built, so non-numeric text such as "2a"
        // throws NumberFormatException from this call itself rather than arriving as an error
        // through the Single.
        return apiService.itemCheck("${url}user/expire", id, code, ntype.toInt())
    }

    override fun updateItem(
        url: String,
        id: String,
        barcod: String,
        name: String,
        grupid: String,
        liferantid: String,
        firmaid: String,
        mwst: String,
        pprice: String,
        sprice: String,
        uId: String,
        weight: String,
        fand: String,
        userId: String,
        menge: String,
        inventur: Int,
        code: String,
        ntype: String,
        name2: String,
        liefProdId: String? ,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?,
        printerId: String?,
    ): Single<ItemCreate> {
        // Arguments keep their declared order, with only ntype converted; the nullable trailing
        // values from liefProdId to printerId reach ApiService as null when absent.
        return apiService.updateItem(
            "${url}create/item",
            id,
            barcod,
            name,
            grupid,
            liferantid,
            firmaid,
            mwst,
            pprice,
            sprice,
            uId,
            weight,
            fand,
            userId,
            menge,
            inventur,
            code,
            ntype.toInt(),
            name2,
            liefProdId,
            companyUsername, companyPassword, publicConnect,
            printerId
        )
    }

    override fun itemSearch(
        url: String,
        barcod: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ): Single<Item> {
        // companyUsername, companyPassword and publicConnect accompany every item, order, label
        // and trash request, but not companyInfo, branchs, allowPublic or expireCheck.
        return apiService.itemSearch("${url}search/item/barcod", barcod, code, ntype.toInt(), companyUsername, companyPassword, publicConnect)
    }

    override fun createOrder(
        url: String,barcod: String,
        menge: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ): Single<ItemCreate> {
        return apiService.createOrder(
            "${url}create/order",
            barcod,
            menge,
            code,
            ntype.toInt(),companyUsername, companyPassword, publicConnect
        )
    }

    override fun createLabel(
        url: String,
        artikelid: String,
        grupid: String,
        barcode: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ): Single<ItemCreate> {
        return apiService.createLabel(
            "${url}create/label",
            artikelid,
            grupid,
            barcode,
            code,
            ntype.toInt(),companyUsername, companyPassword, publicConnect
        )
    }

    override fun createTrash(
        url: String,
        artikelid: String,
        menge: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ): Single<ItemCreate> {
        return apiService.trash(
            "${url}trash",
            artikelid,
            menge,
            code,
            ntype.toInt(), companyUsername, companyPassword, publicConnect
        )
    }

    override fun search(
        url: String,
        id: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ): Single<Item>  {
       // Plain concatenation with + builds the same base-plus-path string as the templates, so the
       // trailing-slash rule applies here too.
       return apiService.itemById(url + "search/item/id", id, code, ntype.toInt(), companyUsername, companyPassword, publicConnect)
    }

    /**
     * Unlike every other call, no base url is passed, so the caller cannot pick the config
     * endpoint.
     */
    override fun getConfig(code: String, userId: String): Single<ConfigModel> {
        return apiService.config(code, userId)
    }


}
