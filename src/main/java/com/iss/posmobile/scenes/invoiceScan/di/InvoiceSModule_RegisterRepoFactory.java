/*
 * Builds the invoice-scan repository by asking three providers for a Remote, a Scheduler and a
 * CompositeDisposable, then passing them to InvoiceSModule.registerRepo. The factory holds
 * providers rather than values, so nothing is fetched until get runs. Each get fetches again
 * unless a provider caches.
 */
package com.iss.posmobile.scenes.invoiceScan.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.invoiceScan.model.InvoiceSContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class InvoiceSModule_RegisterRepoFactory implements Factory<InvoiceSContract.Repository> {
  private final InvoiceSModule module;

  private final Provider<InvoiceSContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public InvoiceSModule_RegisterRepoFactory(
      InvoiceSModule module,
      Provider<InvoiceSContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public InvoiceSContract.Repository get() {
    // Arguments are evaluated in the order remote, scheduler, disposable. If an earlier provider
    // throws, the later ones are never called. A null repository raises NullPointerException with
    // the given message.
    return Preconditions.checkNotNull(
        module.registerRepo(
            remoteProvider.get(),
            schedulerProvider.get(),
            compositeDisposableProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvoiceSContract.Repository> create(
      InvoiceSModule module,
      Provider<InvoiceSContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new InvoiceSModule_RegisterRepoFactory(
        module,
        remoteProvider,
        schedulerProvider,
        compositeDisposableProvider);
  }
}
