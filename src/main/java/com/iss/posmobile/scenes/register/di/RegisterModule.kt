/*
 * Builds the register screen's object graph under RegisterScope: an ApiService becomes the Remote,
 * which together with a Scheduler and a CompositeDisposable builds the Repository, which in turn
 * feeds the view-model factory.
 */
package com.iss.posmobile.scenes.register.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.register.model.RegisterDataContract
import com.iss.posmobile.scenes.register.model.RegisterRemoteData
import com.iss.posmobile.scenes.register.model.RegisterRepository
import com.iss.posmobile.scenes.register.viewmodel.RegisterViewModelFactory
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class RegisterModule {

    @RegisterScope
    @Provides
    fun registerViewModelFactory(repo: RegisterDataContract.Repository, compositeDisposable: CompositeDisposable
    ): RegisterViewModelFactory =
        RegisterViewModelFactory(repo, compositeDisposable)

    @RegisterScope
    @Provides
    fun registerRepo(
        remote: RegisterDataContract.Remote, scheduler: Scheduler, compositeDisposable: CompositeDisposable
    ): RegisterDataContract.Repository =
        RegisterRepository(remote, scheduler, compositeDisposable)

    @RegisterScope
    @Provides
    fun remoteData(apiService: ApiService): RegisterDataContract.Remote =
        RegisterRemoteData(apiService)

    /**
     * Scoped, so the repository and the view-model factory get the same CompositeDisposable
     * instance within one component, and disposing it cancels every request the repository has
     * added.
     */
    @RegisterScope
    @Provides
    fun compositeDisposable(): CompositeDisposable = CompositeDisposable()
}
