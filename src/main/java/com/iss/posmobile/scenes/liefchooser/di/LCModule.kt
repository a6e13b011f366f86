/*
 * Wires the LC screen's object graph: ApiService feeds LCRemoteData, which with the Scheduler
 * feeds LCRepository, which the view model factory wraps. Every binding is LCScope, so one
 * component instance hands the same CompositeDisposable to both repository and factory.
 */
package com.iss.posmobile.scenes.liefchooser.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.liefchooser.model.LCDataContract
import com.iss.posmobile.scenes.liefchooser.model.LCRemoteData
import com.iss.posmobile.scenes.liefchooser.model.LCRepository
import com.iss.posmobile.scenes.liefchooser.viewmodel.LCViewModelFactory
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class LCModule {

    @LCScope
    @Provides
    fun viewModelFactory(repo: LCDataContract.Repository,
                         compositeDisposable: CompositeDisposable)
            = LCViewModelFactory(repo, compositeDisposable)

    @LCScope
    @Provides
    fun registerRepo(remote: LCDataContract.Remote,scheduler: Scheduler,compositeDisposable: CompositeDisposable):LCDataContract.Repository {
        return LCRepository(remote,scheduler, compositeDisposable)
    }

    @LCScope
    @Provides
    fun remoteData(apiService: ApiService): LCDataContract.Remote{
        return LCRemoteData(apiService)
    }



    /**
     * One instance per component, so clearing it in the view model also disposes the repository's
     * pending requests.
     */
    @LCScope
    @Provides
    fun compositeDisposable(): CompositeDisposable{
        return CompositeDisposable()
    }
}
