/*
 * Runs a registration request and reports its progress through registerFetchOutcome: a loading
 * state first, then success with the Register body or failure with the error. The request is kept
 * in the shared CompositeDisposable so that it is cancelled when that container is disposed.
 */
package com.iss.posmobile.scenes.register.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class RegisterRepository(
    private val remote: RegisterDataContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
): RegisterDataContract.Repository {
    override val registerFetchOutcome: PublishSubject<Outcome<Register>> = PublishSubject.create()

    override fun register(
        name: String, email: String, phone: String, company: String, companyno: String,
        address: String, deviceName: String, deviceModel: String, devicePlatform: String,
        deviceVersion: String) {
        // Emitted before subscribing, so observers see the loading state even if the Single
        // completes at once.
        registerFetchOutcome.loading(true)
        val disposable = remote.register(name, email, phone, company, companyno, address, deviceName,
            deviceModel, devicePlatform, deviceVersion)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ res ->
                registerFetchOutcome.success(res)
            }, ::handleError)

        disposable.addTo(compositeDisposable)
    }

    /**
     * Also serves as the error callback of the subscription in register.
     */
    override fun handleError(error: Throwable) {
        registerFetchOutcome.failed(error)
    }
}
