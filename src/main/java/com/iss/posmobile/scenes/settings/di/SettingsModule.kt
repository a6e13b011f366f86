/*
 * Supplies the settings screen's object graph, scoped to SettingsScope: a remote data source over
 * ApiService feeds a repository, which feeds the view-model factory.
 */
package com.iss.posmobile.scenes.settings.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.settings.model.SettingsDataContract
import com.iss.posmobile.scenes.settings.model.SettingsRemoteData
import com.iss.posmobile.scenes.settings.model.SettingsRepository
import com.iss.posmobile.scenes.settings.viewmodel.SettingsViewModelFactory
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class SettingsModule {
    @SettingsScope
    @Provides
    fun viewModelFactory(
        repo: SettingsDataContract.Repository,
        compositeDisposable: CompositeDisposable
    ) = SettingsViewModelFactory(repo, compositeDisposable)

    /**
     * Bound to the interface, so callers depend on SettingsDataContract.Repository rather than on
     * SettingsRepository itself.
     */
    @SettingsScope
    @Provides
    fun registerRepo(
        remote: SettingsDataContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): SettingsDataContract.Repository = SettingsRepository(remote, scheduler, compositeDisposable)

    @SettingsScope
    @Provides
    fun remoteData(
        apiService: ApiService
    ): SettingsDataContract.Remote
            = SettingsRemoteData(apiService)

    /**
     * Scoped, so one CompositeDisposable is handed to both the repository and the factory, and
     * they share the same subscription container.
     */
    @Provides
    @SettingsScope
    fun compositeDisposable() = CompositeDisposable()
}
