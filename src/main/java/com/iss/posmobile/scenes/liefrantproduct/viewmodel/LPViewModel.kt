/*
 * Sends product searches from the UI to the repository and exposes the repository's results as
 * LiveData through dataOutcome. The injected CompositeDisposable holds that LiveData conversion's
 * subscriptions and is cleared in onCleared, after which PostDH.destroyLpComponent is called.
 */
package com.iss.posmobile.scenes.liefrantproduct.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantDataContract
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantProductRes

import io.reactivex.disposables.CompositeDisposable

class LPViewModel(
    private val repo: LiefrantDataContract.Repository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    fun search(url: String, id: String, code: String, ntype: String, companyUsername: String?, companyPassword: String?) {
        // Credentials and a trailing 1 are forwarded only when both are non-null; if either is
        // missing, all three arguments are sent as null.
        if (companyUsername != null && companyPassword != null)
            repo.search(url, id, code, ntype, companyUsername, companyPassword, 1)
        else
            repo.search(url, id, code, ntype, null, null, null)
    }

    /**
     * Lazy, so the conversion runs once on first access and every later read returns the same
     * LiveData.
     */
    val dataOutcome: LiveData<Outcome<LiefrantProductRes>> by lazy {
        repo.dataOutcome
            .toLiveData(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        PostDH.destroyLpComponent()
    }
}
