/*
 * Runs the remote search and reports its progress and result on one PublishSubject rather than
 * returning them: loading first, then success or failure. Subscriptions go into the shared
 * CompositeDisposable, so clearing it cancels an in-flight request.
 */
package com.iss.posmobile.scenes.liefchooser.model

import com.iss.core.extensions.addTo
import com.iss.core.extensions.failed
import com.iss.core.extensions.loading
import com.iss.core.extensions.performOnBackOutOnMain
import com.iss.core.extensions.success
import com.iss.core.networking.Outcome
import com.iss.core.networking.Scheduler
import com.iss.posmobile.scenes.list.model.Lief
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class LCRepository(
    private val remote: LCDataContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : LCDataContract.Repository {


    /**
     * A PublishSubject replays nothing, so only subscribers already attached at emission time
     * receive outcomes.
     */
    override val listLiefFetchOutcome: PublishSubject<Outcome<Lief>> = PublishSubject.create()



    override fun itemLief(url:String,param: String,code: String,ntype:String,companyUsername:String?,companyPassword:String?,publicConnect:Int?) {
        listLiefFetchOutcome.loading(true)

            remote.itemLief(url,param,code, ntype,companyUsername,companyPassword,publicConnect).performOnBackOutOnMain(scheduler).subscribe({ success ->
                listLiefFetchOutcome.success(success)
            }, { error ->
                itemLiefHandleError(error)
            }).addTo(compositeDisposable)

    }


    /**
     * itemLief's error branch also calls this, so remote errors and direct calls take the same
     * path.
     */
    override fun itemLiefHandleError(error: Throwable) {
        listLiefFetchOutcome.failed(error)
    }



}
