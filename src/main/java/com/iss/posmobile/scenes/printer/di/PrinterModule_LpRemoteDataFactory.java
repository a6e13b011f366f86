/*
 * Supplies the printer Remote data source. Each get first obtains an ApiService from the stored
 * provider, then passes it to PrinterModule.lpRemoteData and rejects a null result with
 * NullPointerException.
 */
package com.iss.posmobile.scenes.printer.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.printer.model.PrinterDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrinterModule_LpRemoteDataFactory implements Factory<PrinterDataContract.Remote> {
  private final PrinterModule module;

  private final Provider<ApiService> apiServiceProvider;

  public PrinterModule_LpRemoteDataFactory(
      PrinterModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PrinterDataContract.Remote get() {
    // The ApiService provider is asked on every get. DaggerPrinterComponent caches this factory
    // behind DoubleCheck, so there the service is fetched only once.
    return Preconditions.checkNotNull(module.lpRemoteData(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrinterDataContract.Remote> create(
      PrinterModule module, Provider<ApiService> apiServiceProvider) {
    return new PrinterModule_LpRemoteDataFactory(module, apiServiceProvider);
  }
}
