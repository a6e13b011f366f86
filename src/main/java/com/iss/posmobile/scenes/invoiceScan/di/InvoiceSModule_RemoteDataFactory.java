/*
 * Produces the invoice-scan Remote by fetching an ApiService from its provider and passing it to
 * InvoiceSModule.remoteData on each get.
 */
package com.iss.posmobile.scenes.invoiceScan.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.invoiceScan.model.InvoiceSContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InvoiceSModule_RemoteDataFactory implements Factory<InvoiceSContract.Remote> {
  private final InvoiceSModule module;

  private final Provider<ApiService> apiServiceProvider;

  public InvoiceSModule_RemoteDataFactory(
      InvoiceSModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public InvoiceSContract.Remote get() {
    // The ApiService is requested only when get runs, not when the factory is built. A null result
    // from remoteData throws NullPointerException.
    return Preconditions.checkNotNull(
        module.remoteData(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvoiceSContract.Remote> create(
      InvoiceSModule module, Provider<ApiService> apiServiceProvider) {
    return new InvoiceSModule_RemoteDataFactory(module, apiServiceProvider);
  }
}
