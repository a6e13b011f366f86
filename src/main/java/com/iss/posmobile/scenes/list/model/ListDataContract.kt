/*
 * Declares two layers for fetching five kinds of list data. Remote returns each lookup as a Single
 * that the caller subscribes to. Repository turns the same lookups into calls that return nothing
 * and report results on a PublishSubject of Outcome for that kind. A PublishSubject replays
 * nothing, so a caller must subscribe to the matching subject before calling the fetch. Each
 * handle-error method pushes a failure into the subject of its own kind.
 */
package com.iss.posmobile.scenes.list.model

import com.iss.core.networking.Outcome

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface ListDataContract {
    /**
     * ntype is a String at this layer, but ListRemoteData converts it to Int, so it must hold a
     * decimal integer.
     */
    interface Remote {
        fun itemGroup(url : String,param: String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?): Single<ItemGroup>
        fun itemBrand(url : String,param: String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?): Single<Brand>
        fun itemLief(url : String,param: String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?): Single<Lief>
        /**
         * The unit and pfand lookups take no param argument, unlike the three search lookups
         * above.
         */
        fun itemUnit(url : String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?): Single<Unit>
        fun itemPfand(url : String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?): Single<Pfand>
    }

    interface Repository {
        fun itemGroup(url : String,param: String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?)
        /**
         * Carries loading, success and failure events for group fetches.
         */
        val listGroupFetchOutcome: PublishSubject<Outcome<ItemGroup>>
        fun itemGroupHandleError(error: Throwable)

        fun itemBrand(url : String,param: String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?)
        val listBrandFetchOutcome: PublishSubject<Outcome<Brand>>
        fun itemBrandHandleError(error: Throwable)

        fun itemLief(url : String,param: String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?)
        val listLiefFetchOutcome: PublishSubject<Outcome<Lief>>
        fun itemLiefHandleError(error: Throwable)

        fun itemUnit(url : String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?)
        val listUnitFetchOutcome: PublishSubject<Outcome<Unit>>
        fun itemUnitHandleError(error: Throwable)

        fun itemPfand(url : String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?)
        val listPfandFetchOutcome: PublishSubject<Outcome<Pfand>>
        fun itemPfandHandleError(error: Throwable)
    }
}
