package com.iss.posmobile.scenes.list.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.list.model.Brand
import com.iss.posmobile.scenes.list.model.ItemGroup
import com.iss.posmobile.scenes.list.model.Lief
import com.iss.posmobile.scenes.list.model.ListDataContract
import com.iss.posmobile.scenes.list.model.Pfand
import com.iss.posmobile.scenes.list.model.Unit

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * Exposes each list fetch as LiveData and forwards requests to the repository. Results arrive only
 * through the outcome streams, never as return values.
 */
class ListViewModel(
    private val repo: ListDataContract.Repository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    /**
     * Lazy, so the repository stream is subscribed only on first access. Its subscription goes
     * into compositeDisposable and is dropped in onCleared.
     */
    val listGroupFetchOutcome: LiveData<Outcome<ItemGroup>> by lazy {
        repo.getListGroupFetchOutcome().toLiveData(compositeDisposable)
    }

    val brandGroupFetchOutcome: LiveData<Outcome<Brand>> by lazy {
        repo.getListBrandFetchOutcome().toLiveData(compositeDisposable)
    }

    val liefGroupFetchOutcome: LiveData<Outcome<Lief>> by lazy {
        repo.getListLiefFetchOutcome().toLiveData(compositeDisposable)
    }

    /**
     * Unit here is the imported model class, not kotlin.Unit.
     */
    val unitGroupFetchOutcome: LiveData<Outcome<Unit>> by lazy {
        repo.getListUnitFetchOutcome().toLiveData(compositeDisposable)
    }

    val unitPfandFetchOutcome: LiveData<Outcome<Pfand>> by lazy {
        repo.getListPfandFetchOutcome().toLiveData(compositeDisposable)
    }

    /**
     * Credentials are passed with flag 1 only when both are non-null. If either is missing, both
     * credentials and the flag go as null.
     */
    fun itemGroup(url: String, param: String, code: String, ntype: String,
        companyUsername: String?, companyPassword: String?) {
        if (companyUsername != null && companyPassword != null)
        repo.itemGroup(url, param, code, ntype, companyUsername, companyPassword, 1) else
            repo.itemGroup(url, param, code, ntype, null, null, null)
    }

    fun itemBrand(
        url: String,
        param: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?
    ) {
        Timber.e("itemBrand parameters companyUsername = %s", companyUsername)
        if (companyUsername != null && companyPassword != null)
            repo.itemBrand(url, param, code, ntype, companyUsername, companyPassword, 1) else
            repo.itemBrand(url, param, code, ntype, null, null, null)
    }

    fun itemLief(
        url: String,
        param: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?
    ) {
        if (companyUsername != null && companyPassword != null)
        repo.itemLief(url, param, code, ntype, companyUsername, companyPassword, 1) else
            repo.itemLief(url, param, code, ntype, null, null, null)
    }

    fun itemUnit(
        url: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?
    ) {
        if (companyUsername != null && companyPassword != null)
        repo.itemUnit(url, code, ntype, companyUsername, companyPassword, 1) else
            repo.itemUnit(url, code, ntype, null, null, null)
    }

    fun itemPfand(
        url: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?
    ) {
        if (companyUsername != null && companyPassword != null)
            repo.itemPfand(url, code, ntype, companyUsername, companyPassword, 1) else
            repo.itemPfand(url, code, ntype, null, null, null)
    }

    /**
     * Disposables are cleared before the list component is destroyed, so no outcome stream keeps
     * emitting afterwards. clear() rather than dispose() leaves the shared container reusable.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        PostDH.destroyListComponent()
    }
}
