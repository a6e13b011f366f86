/*
 * Gives Dagger the printer list's object graph: ApiService feeds PrinterRemoteData, which with
 * Scheduler and a CompositeDisposable builds PrinterRepository, which builds
 * PrinterViewModelFactory. Every provider carries PrinterListScope, so one component holds one
 * instance of each.
 */
package com.iss.posmobile.scenes.printer.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.printer.model.PrinterDataContract
import com.iss.posmobile.scenes.printer.model.PrinterRemoteData
import com.iss.posmobile.scenes.printer.model.PrinterRepository
import com.iss.posmobile.scenes.printer.viewmodel.PrinterViewModelFactory

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class PrinterModule {

    @PrinterListScope
    @Provides
    fun prViewModelFactory(
        repo: PrinterDataContract.Repository,
        compositeDisposable: CompositeDisposable
    ) = PrinterViewModelFactory(repo, compositeDisposable)

    @PrinterListScope
    @Provides
    fun lpRepo(
        remote: PrinterDataContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): PrinterDataContract.Repository =
        PrinterRepository(
            remote,
            scheduler,
            compositeDisposable
        )

    @PrinterListScope
    @Provides
    fun lpRemoteData(apiService: ApiService) : PrinterDataContract.Remote = PrinterRemoteData(apiService)

    /**
     * Being scoped, the repository and the view-model factory share this one CompositeDisposable,
     * which holds the repository's subscriptions.
     */
    @PrinterListScope
    @Provides
    fun compositeDisposable(): CompositeDisposable = CompositeDisposable()

}
