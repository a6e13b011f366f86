/*
 * Builds the list screen's object graph under ListScope, where each object feeds the next.
 * ApiService goes into ListRemoteData. That remote, a Scheduler and the CompositeDisposable form
 * ListRepository, which is then passed to ListViewModelFactory. Every provider is scoped, so
 * within one component the repository and the factory share a single CompositeDisposable.
 */
package com.iss.posmobile.scenes.list.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.list.model.ListDataContract
import com.iss.posmobile.scenes.list.model.ListRemoteData
import com.iss.posmobile.scenes.list.model.ListRepository
import com.iss.posmobile.scenes.list.viewmodel.ListViewModelFactory

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class ListModule {

    @ListScope
    @Provides
    fun loginViewModelFactory(repo: ListDataContract.Repository, compositeDisposable: CompositeDisposable): ListViewModelFactory {
        return ListViewModelFactory(repo, compositeDisposable)
    }

    @ListScope
    @Provides
    fun registerRepo(remote: ListDataContract.Remote, scheduler: Scheduler, compositeDisposable: CompositeDisposable): ListDataContract.Repository {
        return ListRepository(remote, scheduler, compositeDisposable)
    }

    /**
     * Returned as the Remote interface, so the repository depends only on the contract.
     */
    @ListScope
    @Provides
    fun remoteData(apiService: ApiService): ListDataContract.Remote {
        return ListRemoteData(apiService)
    }

    @ListScope
    @Provides
    fun compositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }
}
