/*
 * Supplies the printer Repository. get resolves three dependencies from providers and passes them
 * to PrinterModule.lpRepo. The providers are only stored at construction, so nothing is fetched
 * until get runs.
 */
package com.iss.posmobile.scenes.printer.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.printer.model.PrinterDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PrinterModule_LpRepoFactory implements Factory<PrinterDataContract.Repository> {
  private final PrinterModule module;

  private final Provider<PrinterDataContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PrinterModule_LpRepoFactory(
      PrinterModule module,
      Provider<PrinterDataContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PrinterDataContract.Repository get() {
    // Java evaluates the arguments left to right, so the remote source is fetched first, then the
    // scheduler, then the disposable. Each get repeats all three lookups and calls lpRepo anew. A
    // null repository raises NullPointerException.
    return Preconditions.checkNotNull(module.lpRepo(remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrinterDataContract.Repository> create(
      PrinterModule module,
      Provider<PrinterDataContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PrinterModule_LpRepoFactory(
        module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }
}
