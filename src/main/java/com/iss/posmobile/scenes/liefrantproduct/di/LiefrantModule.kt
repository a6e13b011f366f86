/*
 * Provides the search stack for LPComponent: an ApiService-backed remote, a repository that wraps
 * it with a Scheduler, and a view model factory over that repository.
 */
package com.iss.posmobile.scenes.liefrantproduct.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantDataContract
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantRemoteData
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantRepository
import com.iss.posmobile.scenes.liefrantproduct.viewmodel.LPViewModelFactory
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class LiefrantModule {

    @LPScope
    @Provides
    fun lpViewModelFactory(repo: LiefrantDataContract.Repository, compositeDisposable: CompositeDisposable): LPViewModelFactory =
        LPViewModelFactory(repo, compositeDisposable)

    @LPScope
    @Provides
    fun lpRepo(remote: LiefrantDataContract.Remote, scheduler: Scheduler, compositeDisposable: CompositeDisposable): LiefrantDataContract.Repository =
        LiefrantRepository(remote, scheduler, compositeDisposable)

    @LPScope
    @Provides
    fun lpRemoteData(apiService: ApiService): LiefrantDataContract.Remote = LiefrantRemoteData(apiService)


    /**
     * Because it is LPScope-scoped, one CompositeDisposable per component goes to both the
     * repository and the view model factory, so disposing it from either side also cancels
     * subscriptions added by the other.
     */
    @LPScope
    @Provides
    fun compositeDisposable(): CompositeDisposable = CompositeDisposable()
}
