/*
 * Exposes repository outcomes as LiveData and chooses between a credentialed and an anonymous
 * request. It owns cleanup of the shared disposable and the analytics component.
 */
package com.iss.posmobile.scenes.analytics.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.models.response.AnalyticsRes
import com.iss.posmobile.scenes.analytics.model.AnalyticsDataContract
import io.reactivex.disposables.CompositeDisposable

class AnalyticsViewModel(private val repo: AnalyticsDataContract.Repository,
                         private val compositeDisposable: CompositeDisposable) : ViewModel() {

    /**
     * Lazy, so the subject is converted and subscribed only once, on first access.
     */
    val dataOutcome: LiveData<Outcome<AnalyticsRes>> by lazy {
        repo.dataOutcome.toLiveData(compositeDisposable)
    }

    fun analytics(url: String, barcode: String, code: String, ntype: String, companyUsername: String?, companyPassword: String?) {
        // Credentials and publicConnect 1 are sent only if both are non-null. If only the username
        // is set, the inner let yields null, so the elvis branch sends all three as null.
        companyUsername?.let { companyUsername ->
            companyPassword?.let { companyPassword ->
                repo.analytics(url, barcode, code, ntype, companyUsername, companyPassword, 1)
            }
        } ?: repo.analytics(url, barcode, code, ntype, null, null, null)
    }

    /**
     * Destroying the component lets the next analytics screen build a fresh graph with a new
     * disposable.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        PostDH.destroyAnalyticsComponent()
    }
}
