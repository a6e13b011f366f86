/*
 * Exposes branch lookups to the settings screen: branchs forwards the request to the repository,
 * and results come back through branchOutcome rather than as a return value.
 */
package com.iss.posmobile.scenes.settings.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.settings.model.BranchRes
import com.iss.posmobile.scenes.settings.model.SettingsDataContract
import io.reactivex.disposables.CompositeDisposable

class SettingsViewModel(
        private val repo: SettingsDataContract.Repository
        , private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    fun branchs(url: String, code: String) {
        repo.branchs(url, code)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        PostDH.destroySettingsComponent()
    }

    /**
     * Built on first read from the repository's outcome stream, passing the same
     * compositeDisposable that onCleared clears.
     */
    val branchOutcome: LiveData<Outcome<BranchRes>> by lazy {
        repo.branchFetchOutcome.toLiveData(compositeDisposable)
    }

}
