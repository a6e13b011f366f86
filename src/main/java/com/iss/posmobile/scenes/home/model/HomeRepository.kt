/*
 * Connects a remote data source to observers. Each request method passes a remote call through
 * performOnBackOutOnMain with the injected scheduler and publishes its progress into one of nine
 * PublishSubjects, each returned by a getter. A caller should subscribe to the matching subject
 * before calling the request method. The method emits loading(true), except for companyInfo and
 * getConfig, then success with the response or failed with the error. Every subscription is added
 * to the shared CompositeDisposable, and the subjects are not one per request: createOrder,
 * createLabel and createTrash all report into the order subject.
 */
package com.iss.posmobile.scenes.home.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler
import com.iss.posmobile.scenes.settings.model.BranchRes
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * The CompositeDisposable is passed in and owned by the caller. This class only adds subscriptions
 * to it and never clears or disposes it, so whoever owns it controls when pending requests are
 * cancelled.
 */
class HomeRepository(
    private val remote: HomeDataContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) :
    HomeDataContract.Repository {

    /**
     * PublishSubject does not replay, so an observer that subscribes after a loading, success or
     * failed emission never sees that value.
     */
    private val checkFetchOutcome = PublishSubject.create<Outcome<ItemCheck>>()
    private val homeFetchOutcome = PublishSubject.create<Outcome<ItemCreate>>()
    private val searchFetchOutcome = PublishSubject.create<Outcome<Item>>()
    /**
     * The order subject is shared by createOrder, createLabel and createTrash. If two of them run
     * at the same time, the observer gets both results on one stream, in whatever order they
     * finish.
     */
    private val orderFetchOutcome = PublishSubject.create<Outcome<ItemCreate>>()
    private val allowFetchOutcome = PublishSubject.create<Outcome<AllowCheck>>()
    private val branchFetchOutcome= PublishSubject.create<Outcome<BranchRes>>()
    private val artikelOutcome = PublishSubject.create<Outcome<Item>>()
    private val companyInfoFetchOutcome = PublishSubject.create<Outcome<CompanyInfo>>()
    private val configFetchOutcome = PublishSubject.create<Outcome<ConfigModel>>()

    /**
     * Each getter returns the subject itself, not an Observable view, so any caller can emit into
     * it as well as subscribe.
     */
    override fun getCheckFetchOutcome(): PublishSubject<Outcome<ItemCheck>> = checkFetchOutcome
    override fun getHomeFetchOutcome(): PublishSubject<Outcome<ItemCreate>> = homeFetchOutcome
    override fun getSearchFetchOutcome(): PublishSubject<Outcome<Item>> = searchFetchOutcome
    override fun getOrderFetchOutcome(): PublishSubject<Outcome<ItemCreate>> = orderFetchOutcome
    override fun getAllowFetchOutcome(): PublishSubject<Outcome<AllowCheck>> = allowFetchOutcome
    override fun getBranchFetchOutcome(): PublishSubject<Outcome<BranchRes>> = branchFetchOutcome
    override fun getArtikelOutcome(): PublishSubject<Outcome<Item>> = artikelOutcome
    override fun getCompanyInfoFetchOutcome(): PublishSubject<Outcome<CompanyInfo>> = companyInfoFetchOutcome
    override fun getConfigFetchOutcome(): PublishSubject<Outcome<ConfigModel>> = configFetchOutcome

    /**
     * Typical flow: the branch subject gets loading(true) right away, then exactly one of
     * success(res) or failed(error) when the remote call ends.
     */
    override fun branchs(url: String, code: String) {
        getBranchFetchOutcome().loading(true)

        remote.branchs(url, code).performOnBackOutOnMain(scheduler)
            .subscribe({ res ->
                getBranchFetchOutcome().success(res)
            }, { error ->
                getBranchFetchOutcome().failed(error)
            }).addTo(compositeDisposable)
    }

    /**
     * Same pattern as branchs, but it reports into the allow subject.
     */
    override fun allowPublic(url: String, id: String, code: String) {
        getAllowFetchOutcome().loading(true)

        remote.allowPublic(url, id, code).performOnBackOutOnMain(scheduler)
            .subscribe({ res ->
                getAllowFetchOutcome().success(res)
            }, { error ->
                getAllowFetchOutcome().failed(error)
            }).addTo(compositeDisposable)
    }

    /**
     * Feeds the check subject. The ntype argument is passed to the remote call unchanged.
     */
    override fun expireCheck(url: String, id: String, code: String, ntype: String) {
        getCheckFetchOutcome().loading(true)

        remote.expireCheck(url, id, code, ntype).performOnBackOutOnMain(scheduler)
            .subscribe(
                { res ->
                    getCheckFetchOutcome().success(res)
                },
                { error ->
                    getCheckFetchOutcome().failed(error)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * All 24 arguments go to remote.updateItem by position, in the same order as this signature.
     * Most are Strings, so swapping two of them in either list still compiles but sends values to
     * the wrong fields.
     */
    override fun updateItem(
        url: String, id: String, barcod: String, name: String, grupid: String,
        liferantid: String, firmaid: String, mwst: String, pprice: String, sprice: String,
        uId: String, weight: String, fand: String, userId: String, menge: String,
        inventur: Int, code: String, ntype: String, name2: String,
        liefProdId: String?, companyUsername: String?, companyPassword: String?,
        publicConnect: Int?, printerId: String?
    ) {
        // updateItem is the only request that writes to the home subject. Its errors reach that
        // subject through handleError, not a direct failed call.
        getHomeFetchOutcome().loading(true)

        remote.updateItem(
            url, id, barcod, name, grupid, liferantid, firmaid, mwst, pprice, sprice,
            uId, weight, fand, userId, menge, inventur, code, ntype, name2,
            liefProdId, companyUsername, companyPassword, publicConnect, printerId
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { res ->
                    getHomeFetchOutcome().success(res)
                },
                { error ->
                    handleError(error)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Routes only to the home subject. A caller of this public override can push a failure to home
     * observers without any request running.
     */
    override fun handleError(error: Throwable) {
        getHomeFetchOutcome().failed(error)
    }

    /**
     * Results go to the search subject. Errors go through handleErrorItemSearch, which also
     * targets that subject.
     */
    override fun itemSearch(
        url: String,
        barcod: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ) {
        getSearchFetchOutcome().loading(true)

        remote.itemSearch(
            url,
            barcod,
            code,
            ntype,
            companyUsername,
            companyPassword,
            publicConnect
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { res ->
                    getSearchFetchOutcome().success(res)
                },
                { error ->
                    handleErrorItemSearch(error)
                }
            )
            .addTo(compositeDisposable)
    }

    override fun handleErrorItemSearch(error: Throwable) {
        getSearchFetchOutcome().failed(error)
    }

    /**
     * Shares the order subject with createLabel and createTrash. All three route errors through
     * handleErrorCreateOrder.
     */
    override fun createOrder(
        url: String, barcod: String, menge: String, code: String, ntype: String,
        companyUsername: String?, companyPassword: String?, publicConnect: Int?
    ) {
        getOrderFetchOutcome().loading(true)

        remote.createOrder(
            url, barcod, menge, code, ntype,
            companyUsername, companyPassword, publicConnect
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { res ->
                    getOrderFetchOutcome().success(res)
                },
                { error ->
                    handleErrorCreateOrder(error)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Creating a label reports into the order subject too, so its observer receives the same
     * ItemCreate result type as createOrder.
     */
    override fun createLabel(
        url: String, artikelid: String, grupid: String, barcode: String, code: String,
        ntype: String, companyUsername: String?, companyPassword: String?, publicConnect: Int?
    ) {
        getOrderFetchOutcome().loading(true)

        remote.createLabel(
            url, artikelid, grupid, barcode, code, ntype,
            companyUsername, companyPassword, publicConnect
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { res ->
                    getOrderFetchOutcome().success(res)
                },
                { error ->
                    handleErrorCreateOrder(error)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Same flow as createOrder, with artikelid in place of barcod, still on the order subject.
     */
    override fun createTrash(
        url: String, artikelid: String, menge: String, code: String, ntype: String,
        companyUsername: String?, companyPassword: String?, publicConnect: Int?
    ) {
        getOrderFetchOutcome().loading(true)

        remote.createTrash(
            url, artikelid, menge, code, ntype,
            companyUsername, companyPassword, publicConnect
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { res ->
                    getOrderFetchOutcome().success(res)
                },
                { error ->
                    handleErrorCreateOrder(error)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Uses the artikel subject, which is separate from the search subject even though both carry
     * Item. Observers of itemSearch do not see results from this call.
     */
    override fun search(
        url: String,
        id: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ) {
        getArtikelOutcome().loading(true)

        remote.search(url, id, code, ntype, companyUsername, companyPassword, publicConnect)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ res ->
                getArtikelOutcome().success(res)
            }, { error ->
                getArtikelOutcome().failed(error)
            }).addTo(compositeDisposable)
    }

    /**
     * No loading emission is sent before the request, so observers of this subject only ever see
     * success or failed.
     */
    override fun companyInfo(url: String, code: String) {
        remote.companyInfo(url, code).performOnBackOutOnMain(scheduler)
            .subscribe({ info ->
                getCompanyInfoFetchOutcome().success(info)
            }, { error ->
                getCompanyInfoFetchOutcome().failed(error)
            }).addTo(compositeDisposable)
    }

    /**
     * Unlike the other requests, this call takes no url argument. It also emits no loading state
     * before the request.
     */
    override fun getConfig(code: String, userId: String) {
        remote.getConfig(code, userId).performOnBackOutOnMain(scheduler)
            .subscribe({ model ->
                getConfigFetchOutcome().success(model)
            }, { error ->
                getConfigFetchOutcome().failed(error)
            }).addTo(compositeDisposable)
    }

    /**
     * Shared failure path for createOrder, createLabel and createTrash. The error reaches the
     * order subject with no sign of which request failed.
     */
    override fun handleErrorCreateOrder(error: Throwable) {
        getOrderFetchOutcome().failed(error)
    }

}
