/*
 * Connects the home screen to HomeDataContract.Repository. Each Unit-returning method only
 * forwards a request to the repository, and results come back separately through the lazily built
 * LiveData properties. Each of those properties wraps one repository stream via toLiveData, using
 * the CompositeDisposable received in the constructor. Most request methods normalize the optional
 * company credentials before forwarding them. On clearing, the disposable is cleared first and
 * PostDH.destroyHomeComponent is called afterwards.
 */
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
     * Built on first read only, so the repository getter runs and the stream is tied to
     * compositeDisposable only once a caller accesses the property. Later reads return the same
     * LiveData, and the other outcome properties below follow this pattern.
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
     * Only starts the request, and the ConfigModel result arrives through configOutcome. Unlike
     * the other calls, no ip argument is taken here.
     */
    fun getConfig(ccode: String, userid: String) {
        repo.getConfig(ccode, userid)
    }

    val configOutcome: LiveData<Outcome<ConfigModel>> by lazy {
        repo.getConfigFetchOutcome().toLiveData(compositeDisposable)
    }

    fun branchs(ip: String, ccode: String) {
        repo.branchs(ip, ccode)
    }

    fun allowPublic(ip: String, userid: String, ccode: String) {
        repo.allowPublic(ip, userid, ccode)
    }

    fun expireCheck(ip: String, userid: String, ccode: String, ntype: String) {
        repo.expireCheck(ip, userid, ccode, ntype)
    }

    fun updateItem(ip: String, artid: String, barcode: String, botname: String,
                   grupid: String, tedarikciid: String, firmaid: String, kdv: String, ekfiyat: String, satisfiyat: String,
                   birimid: String, agirlik: String, pfand: String, userid: String, menge: String, inventur: Int,
                   ccode: String, ntype: String, erfassung: String, liefprod: String?, username: String?, password: String?, printerId: String?) {
        // Logs liefprod at error level on every call, and a null value is formatted as the text
        // null.
        Timber.e("liefProdId %s", liefprod)
        // Company credentials are only passed when both are present, flagged with 1
        if (username != null && password != null) {
            repo.updateItem(ip, artid, barcode, botname, grupid, tedarikciid, firmaid,
                    kdv, ekfiyat, satisfiyat, birimid,
                    agirlik, pfand, userid, menge, inventur, ccode, ntype, erfassung, liefprod, username, password, 1, printerId)
        } else {
            // Reached when either credential is null, for example username "a" with password null.
            // Both are then sent as null and the flag is null rather than 0. printerId is
            // forwarded unchanged in both branches.
            repo.updateItem(ip, artid, barcode, botname, grupid, tedarikciid, firmaid,
                    kdv, ekfiyat, satisfiyat, birimid,
                    agirlik, pfand, userid, menge, inventur, ccode, ntype, erfassung, liefprod, null, null, null, printerId)
        }
    }

    /**
     * Same credential rule as updateItem: the pair and flag 1 are passed only when both are
     * non-null, otherwise three nulls. itemSearch, createOrder, createLabel, createTrash and
     * search all apply it identically.
     */
    fun itemSearch(ip: String, data: String, ccode: String, ntype: String, username: String?, password: String?) {
        if (username != null && password != null) {
            repo.itemSearch(ip, data, ccode, ntype, username, password, 1)
        } else {
            repo.itemSearch(ip, data, ccode, ntype, null, null, null)
        }
    }

    fun createOrder(ip: String, artno: String, quantity: String,
                    ccode: String, ntype: String, username: String?, password: String?) {
        if (username != null && password != null) {
            repo.createOrder(ip, artno, quantity, ccode, ntype, username, password, 1)
        } else {
            repo.createOrder(ip, artno, quantity, ccode, ntype, null, null, null)
        }
    }

    fun createLabel(ip: String, artid: String, groupid: String, barcode: String,
                    ccode: String, ntype: String, username: String?, password: String?) {
        if (username != null && password != null) {
            repo.createLabel(ip, artid, groupid, barcode, ccode,ntype, username, password, 1)
        } else {
            repo.createLabel(ip, artid, groupid, barcode, ccode,ntype, null, null, null)
        }
    }

    fun createTrash(ip: String, artno: String, quantity: String, ccode: String, ntype: String,
                    username: String?, password: String?) {
        if (username != null && password != null) {
            repo.createTrash(ip, artno, quantity, ccode, ntype, username, password, 1)
        } else {
            repo.createTrash(ip, artno, quantity, ccode, ntype, null, null, null)
        }
    }

    fun search(ip: String, data: String, ccode: String, ntype: String, username: String?, password: String?) {
        if (username != null && password != null) {
            repo.search(ip, data, ccode, ntype, username, password, 1)
        } else {
            repo.search(ip, data, ccode, ntype, null, null, null)
        }
    }


    /**
     * Unlike the other requests, the host is not supplied by the caller: the fixed
     * Constants.API_URL is passed, and no credentials are sent.
     */
    fun companyInfo(ccode: String) {
        repo.companyInfo(Constants.API_URL, ccode)
    }


    /**
     * Called by the lifecycle framework once the owning scope is finished with this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        // clear() disposes every subscription added to the composite but leaves it reusable.
        // Because the instance comes from outside, any other holder of the same object also loses
        // its subscriptions.
        compositeDisposable.clear()
        PostDH.destroyHomeComponent()
    }
}
