/*
 * Declares the two layers through which the home screen reaches the server. Remote lists the
 * network calls, each returning an RxJava Single of its response model; Repository mirrors them
 * with the same parameters but returns nothing, so results reach callers only through the
 * PublishSubject getters, each typed as an Outcome of a model. Because a PublishSubject passes on
 * only items emitted after subscription, a caller must subscribe to the matching subject before
 * starting a call. HomeModule binds Remote to HomeRemoteData and Repository to HomeRepository.
 */
package com.iss.posmobile.scenes.home.model

import com.iss.core.networking.Outcome
import com.iss.posmobile.scenes.settings.model.BranchRes
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface HomeDataContract {
    /**
     * Most calls take the target url plus code and ntype; the item calls also take
     * companyUsername, companyPassword and publicConnect, which are nullable so callers may pass
     * null for them.
     */
    interface Remote {

        /**
         * The quantity menge travels as a String, not a number, so any formatting is up to the
         * caller.
         */
        fun createOrder(
            url: String,
            barcod: String,
            menge: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        ): Single<ItemCreate>

        /**
         * Looks an item up by barcod; search below does the same by id, and both yield Item.
         */
        fun itemSearch(
            url: String,
            barcod: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        ): Single<Item>

        /**
         * Takes 24 positional parameters, most of them String, so swapping two compiles unnoticed;
         * named arguments at call sites keep the order right. inventur is the only non-null Int,
         * and liefProdId, printerId, publicConnect and the two company fields are the only
         * nullable ones.
         */
        fun updateItem(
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
            liefProdId: String?,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?,
            printerId: String?
        ): Single<ItemCreate>

        /**
         * createLabel, createTrash, createOrder and updateItem all answer with ItemCreate, so one
         * response model covers these four calls.
         */
        fun createLabel(
            url: String,
            artikelid: String,
            grupid: String,
            barcode: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        ): Single<ItemCreate>

        fun createTrash(
            url: String,
            artikelid: String,
            menge: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        ): Single<ItemCreate>

        /**
         * The only call without a url: it is addressed by code and userId alone and yields
         * ConfigModel.
         */
        fun getConfig(code: String, userId: String): Single<ConfigModel>

        /**
         * Carries no company credentials or publicConnect, unlike the item calls.
         */
        fun expireCheck(
            url: String,
            id: String,
            code: String,
            ntype: String
        ): Single<ItemCheck>

        fun search(
            url: String,
            id: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        ): Single<Item>

        /**
         * branchs, companyInfo and allowPublic take neither ntype nor credentials; allowPublic
         * adds an id.
         */
        fun branchs(url: String, code: String) : Single<BranchRes>
        fun companyInfo(url: String, code: String) : Single<CompanyInfo>
        fun allowPublic(url: String, id: String, code: String) : Single<AllowCheck>
    }

    /**
     * Each method mirrors the Remote call of the same name but returns Unit, so its result can
     * reach callers only through the getters below.
     */
    interface Repository {
        fun createOrder(
            url: String,
            barcod: String,
            menge: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        )

        fun itemSearch(
            url: String,
            barcod: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        )

        fun updateItem(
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
            liefProdId: String?,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?,
            printerId: String?
        )

        fun createLabel(
            url: String,
            artikelid: String,
            grupid: String,
            barcode: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        )

        fun createTrash(
            url: String,
            artikelid: String,
            menge: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        )

        fun getConfig(code: String, userId: String)
        fun expireCheck(url: String, id: String, code: String, ntype: String)
        fun search(
            url: String,
            id: String,
            code: String,
            ntype: String,
            companyUsername: String?,
            companyPassword: String?,
            publicConnect: Int?
        )
        fun branchs(
            url: String,
            code: String
        )
        fun companyInfo(
            url: String,
            code : String
        )
        fun allowPublic(
            url: String,
            id: String,
            code: String
        )

        /**
         * Nine subjects serve eleven calls: ItemCreate and Item each have two subjects, so a
         * caller must pick the getter matching the call it started rather than going by type.
         */
        fun getHomeFetchOutcome(): PublishSubject<Outcome<ItemCreate>>
        fun getArtikelOutcome(): PublishSubject<Outcome<Item>>
        fun getOrderFetchOutcome(): PublishSubject<Outcome<ItemCreate>>
        fun getCheckFetchOutcome(): PublishSubject<Outcome<ItemCheck>>
        fun getSearchFetchOutcome(): PublishSubject<Outcome<Item>>
        fun getConfigFetchOutcome(): PublishSubject<Outcome<ConfigModel>>
        fun getBranchFetchOutcome(): PublishSubject<Outcome<BranchRes>>
        fun getCompanyInfoFetchOutcome(): PublishSubject<Outcome<CompanyInfo>>
        fun getAllowFetchOutcome(): PublishSubject<Outcome<AllowCheck>>

        /**
         * Besides the general handleError, only createOrder and itemSearch have a dedicated error
         * handler.
         */
        fun handleError(error: Throwable)
        fun handleErrorCreateOrder(error: Throwable)
        fun handleErrorItemSearch(error: Throwable)
    }
}
