/*
 * Builds the set-IP chain of objects: ApiService goes into SetIpRemoteData, that goes into
 * SetIpRepository, and the repository goes into SetIpViewModelFactory. Scheduler and ApiService
 * are not provided here, so they come from the component's SplashComponent dependency. Every
 * provider is RegisterScope, so each component instance creates one of each.
 */
package com.iss.posmobile.scenes.setip.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.register.di.RegisterScope
import com.iss.posmobile.scenes.setip.model.SetIpDataContract
import com.iss.posmobile.scenes.setip.model.SetIpRemoteData
import com.iss.posmobile.scenes.setip.model.SetIpRepository
import com.iss.posmobile.scenes.setip.viewmodel.SetIpViewModelFactory
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class SetIpModule {

    @RegisterScope
    @Provides
    fun setIpViewModelFactory(repo: SetIpDataContract.Repository, compositeDisposable: CompositeDisposable): SetIpViewModelFactory {
        return SetIpViewModelFactory(repo, compositeDisposable)
    }

    @RegisterScope
    @Provides
    fun setIpRepo(remote: SetIpDataContract.Remote, scheduler: Scheduler, compositeDisposable: CompositeDisposable): SetIpDataContract.Repository {
        return SetIpRepository(remote, scheduler, compositeDisposable)
    }

    @RegisterScope
    @Provides
    fun remoteData(apiService: ApiService): SetIpDataContract.Remote {
        return SetIpRemoteData(apiService)
    }

    /**
     * The same instance goes to both the repository and the factory, so when the view model clears
     * it, pending repository pings are disposed too.
     */
    @RegisterScope
    @Provides
    fun compositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }

}
