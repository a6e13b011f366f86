/*
 * Exposes the repository's five fetch streams as LiveData and forwards fetch requests to the
 * repository. Each itemX method picks one of two repository calls. If both username and password
 * are present, it passes them plus a trailing 1. Otherwise all three trailing arguments are null.
 * Nothing is returned from these methods, so callers read outcomes from the LiveData properties,
 * each converted with the one shared CompositeDisposable. onCleared clears that disposable and
 * destroys the list component.
 */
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

class ListViewModel(
    private val repo: ListDataContract.Repository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    /**
     * The property is lazy, so toLiveData runs only on first access and later reads return the
     * same LiveData instance.
     */
    val listGroupFetchOutcome: LiveData<Outcome<ItemGroup>> by lazy {
        repo.listGroupFetchOutcome.toLiveData(compositeDisposable)
    }

    val listBrandFetchOutcome: LiveData<Outcome<Brand>> by lazy {
        repo.listBrandFetchOutcome.toLiveData(compositeDisposable)
    }

    val listLiefFetchOutcome: LiveData<Outcome<Lief>> by lazy {
        repo.listLiefFetchOutcome.toLiveData(compositeDisposable)
    }

    /**
     * Unit here is the imported model class, not kotlin.Unit, because the explicit import shadows
     * it.
     */
    val listUnitFetchOutcome: LiveData<Outcome<Unit>> by lazy {
        repo.listUnitFetchOutcome.toLiveData(compositeDisposable)
    }

    val listPfandFetchOutcome: LiveData<Outcome<Pfand>> by lazy {
        repo.listPfandFetchOutcome.toLiveData(compositeDisposable)
    }

    fun itemGroup(apiHelper: String, searchValue: String, ccode: String, type: String,
        username: String?, password: String?) {
        // Credentials are forwarded only when both are non-null. With just one set, for example
        // username present and password null, both become null and the flag is null instead of 1.
        if (username != null && password != null)
        repo.itemGroup(apiHelper, searchValue, ccode, type, username, password, 1) else
            repo.itemGroup(apiHelper, searchValue, ccode, type, null, null, null)
    }

    fun itemBrand(
        apiHelper: String,
        searchValue: String,
        ccode: String,
        type: String,
        username: String?,
        password: String?
    ) {
        Timber.e("itemBrand parameters companyUsername = %s", username)
        if (username != null && password != null)
            repo.itemBrand(apiHelper, searchValue, ccode, type, username, password, 1) else
            repo.itemBrand(apiHelper, searchValue, ccode, type, null, null, null)
    }

    fun itemLief(
        apiHelper: String,
        searchValue: String,
        ccode: String,
        type: String,
        username: String?,
        password: String?
    ) {
        if (username != null && password != null)
        repo.itemLief(apiHelper, searchValue, ccode, type, username, password, 1) else
            repo.itemLief(apiHelper, searchValue, ccode, type, null, null, null)
    }

    /**
     * Unlike the group, brand and lief fetches, the unit and pfand fetches take no searchValue.
     */
    fun itemUnit(
        apiHelper: String,
        ccode: String,
        type: String,
        username: String?,
        password: String?
    ) {
        if (username != null && password != null)
        repo.itemUnit(apiHelper, ccode, type, username, password, 1) else
            repo.itemUnit(apiHelper, ccode, type, null, null, null)
    }

    fun itemPfand(
        apiHelper: String,
        ccode: String,
        type: String,
        username: String?,
        password: String?
    ) {
        if (username != null && password != null)
            repo.itemPfand(apiHelper, ccode, type, username, password, 1) else
            repo.itemPfand(apiHelper, ccode, type, null, null, null)
    }

    /**
     * It calls clear rather than dispose, so the CompositeDisposable stays usable; this matters
     * because the factory hands the same instance to every ListViewModel it creates.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        PostDH.destroyListComponent()
    }
}
