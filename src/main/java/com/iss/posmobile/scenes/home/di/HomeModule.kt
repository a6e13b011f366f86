/*
 * Provides the home screen's data chain: ApiService becomes HomeRemoteData, which with a Scheduler
 * and a CompositeDisposable forms HomeRepository, which with that disposable feeds
 * HomeViewModelFactory. Every provider is HomeScope, so one HomeComponent creates each object
 * once.
 */
package com.iss.posmobile.scenes.home.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.home.model.HomeDataContract
import com.iss.posmobile.scenes.home.model.HomeRemoteData
import com.iss.posmobile.scenes.home.model.HomeRepository
import com.iss.posmobile.scenes.home.viewmodel.HomeViewModelFactory
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class HomeModule {

    @HomeScope
    @Provides
    fun homeViewModelFactory(
        repo: HomeDataContract.Repository,
        compositeDisposable: CompositeDisposable
    ): HomeViewModelFactory {
        return HomeViewModelFactory(repo, compositeDisposable)
    }

    @HomeScope
    @Provides
    fun registerRepo(
        remote: HomeDataContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): HomeDataContract.Repository {
        return HomeRepository(remote, scheduler, compositeDisposable)
    }

    @HomeScope
    @Provides
    fun remoteData(apiService: ApiService): HomeDataContract.Remote {
        return HomeRemoteData(apiService = apiService)
    }

    /**
     * Being scoped, this single instance is shared by the repository and the view model factory.
     */
    @HomeScope
    @Provides
    fun compositeDisposable() : CompositeDisposable {
        return CompositeDisposable()
    }
}
