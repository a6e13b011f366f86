/*
 * Runs a login request and reports through loginFetchOutcome. It calls loading(true) on the
 * subject first, then turns the Single's value into a success outcome and its error into a failed
 * one via handleError. The request goes through performOnBackOutOnMain with the injected
 * scheduler, and its subscription is added to the shared CompositeDisposable.
 */
package com.iss.posmobile.scenes.login.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class LoginRepository(private val remote: LoginDataContract.Remote,
                      private val scheduler: Scheduler,
                      private val compositeDisposable: CompositeDisposable) : LoginDataContract.Repository{

    override val loginFetchOutcome  = PublishSubject.create<Outcome<Login>>()

    override fun login(key : String, server: String){
        // Called before subscribing, so observers get the loading state ahead of any result.
        loginFetchOutcome.loading(true)
        remote
                .login(key, server)
                .performOnBackOutOnMain(scheduler)
                .subscribe({res ->
                    loginFetchOutcome.success(res)
                }, {error ->
                    handleError(error)
                }).addTo(compositeDisposable)
    }

    /**
     * The login error callback goes through this method, so request errors reach the subject as
     * failed outcomes here.
     */
    override fun handleError(error: Throwable) {
        loginFetchOutcome.failed(error)
    }
}
