/*
 * Creates the InvoiceSViewModelFactory by calling InvoiceSModule.viewModelFactory with a
 * repository and a CompositeDisposable taken from its two providers. In DaggerInvoiceSComponent
 * both providers are DoubleCheck-cached, so the repository passed here was itself built with this
 * same CompositeDisposable instance.
 */
package com.iss.posmobile.scenes.invoiceScan.di;

import com.iss.posmobile.scenes.invoiceScan.model.InvoiceSContract;
import com.iss.posmobile.scenes.invoiceScan.viewmodel.InvoiceSViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class InvoiceSModule_ViewModelFactoryFactory implements Factory<InvoiceSViewModelFactory> {
  private final InvoiceSModule module;

  private final Provider<InvoiceSContract.Repository> repoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public InvoiceSModule_ViewModelFactoryFactory(
      InvoiceSModule module,
      Provider<InvoiceSContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public InvoiceSViewModelFactory get() {
    // Each get calls the module again with no caching here. A null result throws
    // NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.viewModelFactory(repoProvider.get(), compositeDisposableProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the three arguments, so no provider is called until get runs.
   */
  public static Factory<InvoiceSViewModelFactory> create(
      InvoiceSModule module,
      Provider<InvoiceSContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new InvoiceSModule_ViewModelFactoryFactory(
        module,
        repoProvider,
        compositeDisposableProvider);
  }
}
