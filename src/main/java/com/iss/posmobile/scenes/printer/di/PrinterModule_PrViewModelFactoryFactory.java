/*
 * Supplies the printer view model factory. get resolves a Repository and a CompositeDisposable
 * from the stored providers and passes both to PrinterModule.prViewModelFactory. In
 * DaggerPrinterComponent the disposable provider is the same cached one the repository factory
 * uses.
 */
package com.iss.posmobile.scenes.printer.di;

import com.iss.posmobile.scenes.printer.model.PrinterDataContract;
import com.iss.posmobile.scenes.printer.viewmodel.PrinterViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PrinterModule_PrViewModelFactoryFactory implements Factory<PrinterViewModelFactory> {
  private final PrinterModule module;

  private final Provider<PrinterDataContract.Repository> repoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PrinterModule_PrViewModelFactoryFactory(
      PrinterModule module,
      Provider<PrinterDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PrinterViewModelFactory get() {
    // The repository is fetched before the disposable, and on a first call that can trigger
    // building the remote source and scheduler. A null result throws NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(module.prViewModelFactory(repoProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrinterViewModelFactory> create(
      PrinterModule module,
      Provider<PrinterDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PrinterModule_PrViewModelFactoryFactory(module, repoProvider, compositeDisposableProvider);
  }
}
