/*
 * Runs a product search and reports its progress through a shared subject instead of a return
 * value: loading first, then either success with the response or failed with the error.
 */
package com.iss.posmobile.scenes.liefrantproduct.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class LiefrantRepository(
    private val remote: LiefrantDataContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) :
    LiefrantDataContract.Repository {
    override val dataOutcome: PublishSubject<Outcome<LiefrantProductRes>> = PublishSubject.create()

    override fun search(
        url: String,
        id: String,
        code: String,
        ntype: String,
        companyUsername: String?,
        companyPassword: String?,
        publicConnect: Int?
    ) {
        // Loading is emitted before the request is subscribed, so observers get it ahead of any
        // result or error.
        dataOutcome.loading(true)
        // Each call adds its own subscription to the shared CompositeDisposable; two overlapping
        // calls report on the same subject in whichever order they finish.
        remote
            .search(url, id, code, ntype ,companyUsername, companyPassword,publicConnect)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ res: LiefrantProductRes ->
                dataOutcome.success(res)
            }, { error ->
                dataOutcome.failed(error)
            }).addTo(compositeDisposable)

    }
}
