/*
 * Exposes the repository's ping outcomes to the screen as LiveData and forwards ping requests, and
 * clearing it releases subscriptions and the splash component.
 */
package com.iss.posmobile.scenes.splash.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.splash.model.Ping
import com.iss.posmobile.scenes.splash.model.SplashDataContract
import io.reactivex.disposables.CompositeDisposable

class SplashViewModel(
    private val repo: SplashDataContract.Repository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    /**
     * The subject is bridged on first access, and the bridge's subscription lives in the shared
     * disposable cleared below.
     */
    val splashFetchOutcome: LiveData<Outcome<Ping>> by lazy {
        repo.splashFetchOutcome.toLiveData(compositeDisposable)
    }

    fun pingUrl(url: String, ntype: String, code: String) {
        repo.pingUrl(url, ntype, code)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the LiveData bridge and any in-flight ping, since both share this container.
        compositeDisposable.clear()
        PostDH.destroySplashComponent()
    }
}
