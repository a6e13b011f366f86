/*
 * Supplies the register Repository. get resolves three dependencies from providers and passes them
 * to RegisterModule.registerRepo. The providers are only stored at construction, so nothing is
 * fetched until get runs.
 */
package com.iss.posmobile.scenes.register.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.register.model.RegisterDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RegisterModule_RegisterRepoFactory implements Factory<RegisterDataContract.Repository> {
  private final RegisterModule module;

  private final Provider<RegisterDataContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RegisterModule_RegisterRepoFactory(
      RegisterModule module,
      Provider<RegisterDataContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RegisterDataContract.Repository get() {
    // Java evaluates the arguments left to right, so the remote source is fetched first, then the
    // scheduler, then the disposable. Each get repeats all three lookups and calls registerRepo
    // anew. A null repository raises NullPointerException.
    return Preconditions.checkNotNull(module.registerRepo(remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterDataContract.Repository> create(
      RegisterModule module,
      Provider<RegisterDataContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RegisterModule_RegisterRepoFactory(
        module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }
}
