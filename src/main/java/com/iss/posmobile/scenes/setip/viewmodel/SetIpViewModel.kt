/*
 * Passes ping requests to the repository and exposes its outcome subject as LiveData for the
 * activity.
 */
package com.iss.posmobile.scenes.setip.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.setip.model.SetIpDataContract
import com.iss.posmobile.scenes.splash.model.Ping
import io.reactivex.disposables.CompositeDisposable

class SetIpViewModel(private val repo: SetIpDataContract.Repository,
                       private val compositeDisposable: CompositeDisposable) : ViewModel() {

    fun pingUrl(url: String, ntype: String, code: String) {
        repo.pingUrl(url, ntype,code)
    }

    /**
     * The subject-to-LiveData bridge is created lazily, on first access, and only once. Its
     * subscription is added to the same CompositeDisposable.
     */
    val setIpFetchOutcome: LiveData<Outcome<Ping>> by lazy {
        repo.setIpFetchOutcome.toLiveData(compositeDisposable)
    }

    /**
     * Clearing disposes both pending pings and the LiveData bridge, and only then is the component
     * torn down.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        PostDH.destroySetIpComponent()
    }
}
