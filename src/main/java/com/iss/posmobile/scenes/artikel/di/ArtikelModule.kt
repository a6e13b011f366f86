/*
 * Dagger module that builds the Artikel search stack in one chain: ApiService feeds
 * ArtikelRemoteData, and that feeds ArtikelRepository along with the Scheduler and a
 * CompositeDisposable. The repository then feeds ArtikelViewModelFactory. Every provider carries
 * ArtikelScope, so each component hands out one instance of each.
 */
package com.iss.posmobile.scenes.artikel.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.artikel.model.ArtikelDataContract
import com.iss.posmobile.scenes.artikel.model.ArtikelRemoteData
import com.iss.posmobile.scenes.artikel.model.ArtikelRepository
import com.iss.posmobile.scenes.artikel.viewmodel.ArtikelViewModelFactory
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class ArtikelModule {

    @ArtikelScope
    @Provides
    fun artikelViewModelFactory(
        repo: ArtikelDataContract.Repository,
        compositeDisposable: CompositeDisposable
    ): ArtikelViewModelFactory = ArtikelViewModelFactory(repo, compositeDisposable)

    @ArtikelScope
    @Provides
    fun registerRepo(
        remote: ArtikelDataContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): ArtikelDataContract.Repository = ArtikelRepository(remote, scheduler, compositeDisposable)

    @ArtikelScope
    @Provides
    fun remoteData(apiService: ApiService): ArtikelDataContract.Remote =
        ArtikelRemoteData(apiService)

    /**
     * Being scoped, this one CompositeDisposable is shared by the repository and the view-model
     * factory, so disposing it from either side cancels requests the repository started.
     */
    @ArtikelScope
    @Provides
    fun compositeDisposable(): CompositeDisposable = CompositeDisposable()
}
