/*
 * Turns each remote lookup into a stream of Outcome events on a PublishSubject for its kind. A
 * fetch method publishes loading, then subscribes to the remote Single using
 * performOnBackOutOnMain with the injected scheduler. It then publishes success, or passes the
 * error to that kind's handle-error method. Every subscription goes into the shared
 * compositeDisposable, so disposing that container cancels pending fetches. The five kinds use
 * separate subjects, so their fetches don't mix. Repeated fetches of one kind each start a
 * request, and their results land on the same subject in whatever order they finish.
 */
package com.iss.posmobile.scenes.list.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ListRepository constructor(
        private val remote : ListDataContract.Remote,
        private val scheduler : Scheduler,
        private val compositeDisposable : CompositeDisposable

) : ListDataContract.Repository {

    /**
     * The subject is created with the repository and keeps no history, so events emitted before an
     * observer subscribes are lost.
     */
    override val listGroupFetchOutcome = PublishSubject.create<Outcome<ItemGroup>>()
    override fun itemGroup(url : String,param: String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?) {
        // Loading is emitted synchronously, before the request is built. Observers see it even if
        // building the request throws.
        listGroupFetchOutcome.loading(true)
        // If building the request throws, as with a non-numeric ntype, the exception goes to the
        // caller and never reaches itemGroupHandleError.
        remote.itemGroup(url,param,code,ntype, companyUsername, companyPassword, publicConnect)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    listGroupFetchOutcome.success(it)
                },{
                    // Errors from the Single go through the public handler, which lets the failure
                    // event also be raised directly.
                    itemGroupHandleError(it)
                })
                .addTo(compositeDisposable)
    }

    /**
     * Publishes the error on the group subject through the failed extension.
     */
    override fun itemGroupHandleError(error : Throwable) = listGroupFetchOutcome.failed(error)

    /**
     * The brand flow is the same as the group flow but on its own subject.
     */
    override val listBrandFetchOutcome = PublishSubject.create<Outcome<Brand>>()
    override fun itemBrand(url : String,param: String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?) {
        listBrandFetchOutcome.loading(true)
        remote.itemBrand(url,param,code,ntype, companyUsername, companyPassword, publicConnect)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    listBrandFetchOutcome.success(it)
                },{
                    itemBrandHandleError(it)
                })
                .addTo(compositeDisposable)
    }

    override fun itemBrandHandleError(error : Throwable) = listBrandFetchOutcome.failed(error)

    /**
     * The lief flow follows the same steps, with results on listLiefFetchOutcome.
     */
    override val listLiefFetchOutcome = PublishSubject.create<Outcome<Lief>>()
    override fun itemLief(url : String,param: String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?) {
        listLiefFetchOutcome.loading(true)
        remote.itemLief(url,param,code,ntype, companyUsername, companyPassword, publicConnect)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    listLiefFetchOutcome.success(it)
                },{
                    itemLiefHandleError(it)
                })
                .addTo(compositeDisposable)
    }

    override fun itemLiefHandleError(error : Throwable) = listLiefFetchOutcome.failed(error)

    /**
     * The unit fetch has no param and otherwise follows the group pattern.
     */
    override val listUnitFetchOutcome = PublishSubject.create<Outcome<Unit>>()
    override fun itemUnit(url : String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?) {
        listUnitFetchOutcome.loading(true)
        remote.itemUnit(url,code,ntype, companyUsername, companyPassword, publicConnect)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    listUnitFetchOutcome.success(it)
                },{
                    itemUnitHandleError(it)
                })
                .addTo(compositeDisposable)
    }

    /**
     * Unlike the expression bodies above, this has a block body, with the same effect of
     * publishing a failure.
     */
    override fun itemUnitHandleError(error : Throwable) {
        listUnitFetchOutcome.failed(error)
    }

    /**
     * The pfand flow also takes no param and publishes on its own subject.
     */
    override val listPfandFetchOutcome = PublishSubject.create<Outcome<Pfand>>()
    override fun itemPfand(url : String,code : String,ntype : String, companyUsername : String?, companyPassword : String?, publicConnect : Int?) {
        listPfandFetchOutcome.loading(true)
        remote.itemPfand(url,code,ntype, companyUsername, companyPassword, publicConnect)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    listPfandFetchOutcome.success(it)
                },{
                    itemPfandHandleError(it)
                })
                .addTo(compositeDisposable)
    }

    /**
     * Publishes the failure on the pfand subject, so the pfand observers see an error event.
     */
    override fun itemPfandHandleError(error : Throwable) {
        listPfandFetchOutcome.failed(error)
    }

}
