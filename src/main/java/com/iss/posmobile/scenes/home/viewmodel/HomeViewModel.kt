package com.iss.posmobile.scenes.home.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.home.model.AllowCheck
import com.iss.posmobile.scenes.home.model.CompanyInfo
import com.iss.posmobile.scenes.home.model.ConfigModel
import com.iss.posmobile.scenes.home.model.HomeDataContract
import com.iss.posmobile.scenes.home.model.Item
import com.iss.posmobile.scenes.home.model.ItemCheck
import com.iss.posmobile.scenes.home.model.ItemCreate
import com.iss.posmobile.scenes.settings.model.BranchRes
import com.iss.posmobile.utils.Constants

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class HomeViewModel(private val repo: HomeDataContract.Repository, private val compositeDisposable: CompositeDisposable) : ViewModel() {

    /**
     * Created on first read, not at construction, so each repository stream is subscribed only
     * once an observer asks for it; all subscriptions go into the shared disposable.
     */
    val homeFetchOutcome: LiveData<Outcome<ItemCreate>> by lazy {
        repo.getHomeFetchOutcome().toLiveData(compositeDisposable)
    }

    val searchFetchOutcome: LiveData<Outcome<Item>> by lazy {
        repo.getSearchFetchOutcome().toLiveData(compositeDisposable)
    }

    val createOrderFetchOutcome: LiveData<Outcome<ItemCreate>> by lazy {
        repo.getOrderFetchOutcome().toLiveData(compositeDisposable)
    }

    val userExpireFetchOutcome: LiveData<Outcome<ItemCheck>> by lazy {
        repo.getCheckFetchOutcome().toLiveData(compositeDisposable)
    }

    val allowFetchOutcome: LiveData<Outcome<AllowCheck>> by lazy {
        repo.getAllowFetchOutcome().toLiveData(compositeDisposable)
    }

    val branchOutcome: LiveData<Outcome<BranchRes>> by lazy {
        repo.getBranchFetchOutcome().toLiveData(compositeDisposable)
    }

    val artikelOutcome: LiveData<Outcome<Item>> by lazy {
        repo.getArtikelOutcome().toLiveData(compositeDisposable)
    }

    val companyInfoOutcome: LiveData<Outcome<CompanyInfo>> by lazy {
        repo.getCompanyInfoFetchOutcome().toLiveData(compositeDisposable)
    }

    /**
     * Triggers the request only; the result arrives through configOutcome.
     */
    fun getConfig(code: String, userId: String) {
        repo.getConfig(code, userId)
    }

    val configOutcome: LiveData<Outcome<ConfigModel>> by lazy {
        repo.getConfigFetchOutcome().toLiveData(compositeDisposable)
    }

    /**
     * Results are delivered through branchOutcome, not returned.
     */
    fun branchs(url: String, code: String) {
        repo.branchs(url, code)
    }

    fun allowPublic(url: String, id: String, code: String) {
        repo.allowPublic(url, id, code)
    }

    /**
     * The response is read from userExpireFetchOutcome.
     */
    fun expireCheck(url: String, id: String, code: String, ntype: String) {
        repo.expireCheck(url, id, code, ntype)
    }

    fun updateItem(url: String, id: String, barcod: String, name: String,
                   grupid: String, liferantid: String, firmaid: String, mwst: String, pprice: String, sprice: String,
                   uId: String, weight: String, fand: String, userId: String, menge: String, inventur: Int,
                   code: String, ntype: String, name2: String, liefProdId: String?, companyUsername: String?, companyPassword: String?, printerId: String?) {
        // Logs at error level on every update, including when the value is null.
        Timber.e("liefProdId %s", liefProdId)
        // Company credentials are only passed when both are present, flagged with 1
        if (companyUsername != null && companyPassword != null) {
            // Both branches pass every argument unchanged except the credential trio, so a new
            // parameter must be added to each call.
            repo.updateItem(url, id, barcod, name, grupid, liferantid, firmaid,
                    mwst, pprice, sprice, uId,
                    weight, fand, userId, menge, inventur, code, ntype, name2, liefProdId, companyUsername, companyPassword, 1, printerId)
        } else {
            repo.updateItem(url, id, barcod, name, grupid, liferantid, firmaid,
                    mwst, pprice, sprice, uId,
                    weight, fand, userId, menge, inventur, code, ntype, name2, liefProdId, null, null, null, printerId)
        }
    }

    fun itemSearch(url: String, barcod: String, code: String, ntype: String, companyUsername: String?, companyPassword: String?) {
        // Credentials count only when both are non-null; one alone is sent as null with no flag,
        // and 1 marks that the pair is present.
        if (companyUsername != null && companyPassword != null) {
            repo.itemSearch(url, barcod, code, ntype, companyUsername, companyPassword, 1)
        } else {
            repo.itemSearch(url, barcod, code, ntype, null, null, null)
        }
    }

    fun createOrder(url: String, barcod: String, menge: String,
                    code: String, ntype: String, companyUsername: String?, companyPassword: String?) {
        if (companyUsername != null && companyPassword != null) {
            repo.createOrder(url, barcod, menge, code, ntype, companyUsername, companyPassword, 1)
        } else {
            repo.createOrder(url, barcod, menge, code, ntype, null, null, null)
        }
    }

    fun createLabel(url: String, aid: String, gid: String, barcode: String,
                    code: String, ntype: String, companyUsername: String?, companyPassword: String?) {
        if (companyUsername != null && companyPassword != null) {
            repo.createLabel(url, aid, gid, barcode, code,ntype, companyUsername, companyPassword, 1)
        } else {
            repo.createLabel(url, aid, gid, barcode, code,ntype, null, null, null)
        }
    }

    fun createTrash(url: String, artikelid: String, grupid: String, code: String, ntype: String,
                    companyUsername: String?, companyPassword: String?) {
        if (companyUsername != null && companyPassword != null) {
            repo.createTrash(url, artikelid, grupid, code, ntype, companyUsername, companyPassword, 1)
        } else {
            repo.createTrash(url, artikelid, grupid, code, ntype, null, null, null)
        }
    }

    fun search(url: String, id: String, code: String, ntype: String, companyUsername: String?, companyPassword: String?) {
        if (companyUsername != null && companyPassword != null) {
            repo.search(url, id, code, ntype, companyUsername, companyPassword, 1)
        } else {
            repo.search(url, id, code, ntype, null, null, null)
        }
    }


    /**
     * Unlike the other requests, the base URL here is always the fixed API constant rather than
     * one supplied by the caller.
     */
    fun companyInfo(code: String) {
        repo.companyInfo(Constants.API_URL, code)
    }


    /**
     * Clearing the shared disposable ends every stream bound by the lazy outcomes above; the home
     * component is then dropped so a later screen builds a fresh graph instead of reusing this
     * one's repository.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        PostDH.destroyHomeComponent()
    }
}
