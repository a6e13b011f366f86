/*
 * Builds the invoice scan object graph. ApiService feeds InvoiceSRemoteData, which is combined
 * with the Scheduler and a CompositeDisposable to build InvoiceSRepository. That repository and
 * the same disposable then build InvoiceSViewModelFactory. ApiService and Scheduler are not
 * provided here, so they must come from SplashComponent.
 */
package com.iss.posmobile.scenes.invoiceScan.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.invoiceScan.model.InvoiceSContract
import com.iss.posmobile.scenes.invoiceScan.model.InvoiceSRemoteData
import com.iss.posmobile.scenes.invoiceScan.model.InvoiceSRepository
import com.iss.posmobile.scenes.invoiceScan.viewmodel.InvoiceSViewModelFactory
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class InvoiceSModule {

    @InvoiceSScope
    @Provides
    fun viewModelFactory(repo: InvoiceSContract.Repository,
                         compositeDisposable: CompositeDisposable):
            InvoiceSViewModelFactory = InvoiceSViewModelFactory(repo, compositeDisposable)

    @InvoiceSScope
    @Provides
    fun registerRepo(remote: InvoiceSContract.Remote, scheduler: Scheduler,
                     compositeDisposable: CompositeDisposable): InvoiceSContract.Repository =
            InvoiceSRepository(remote, scheduler, compositeDisposable)

    @InvoiceSScope
    @Provides
    fun remoteData(apiService: ApiService): InvoiceSContract.Remote = InvoiceSRemoteData(apiService = apiService)

    /**
     * Scoped to InvoiceSScope, so the repository and the factory receive the same instance within
     * one component. Clearing or disposing it cancels every subscription the repository has added.
     */
    @InvoiceSScope
    @Provides
    fun compositeDisposable() = CompositeDisposable()
}
