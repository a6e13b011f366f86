/*
 * Builds a SetIp repository through the module from three inputs: remote data, a scheduler and a
 * CompositeDisposable, each taken from its own provider. Nothing is cached here, so every get asks
 * all three providers and calls the module again.
 */
package com.iss.posmobile.scenes.setip.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.setip.model.SetIpDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SetIpModule_SetIpRepoFactory implements Factory<SetIpDataContract.Repository> {
  private final SetIpModule module;

  private final Provider<SetIpDataContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SetIpModule_SetIpRepoFactory(
      SetIpModule module,
      Provider<SetIpDataContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SetIpDataContract.Repository get() {
    // Arguments are evaluated left to right, so the remote provider runs first, then the
    // scheduler, then the disposable provider; a null repository from the module throws a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.setIpRepo(
            remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards its arguments to the constructor and does not check them for null.
   */
  public static Factory<SetIpDataContract.Repository> create(
      SetIpModule module,
      Provider<SetIpDataContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SetIpModule_SetIpRepoFactory(
        module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }
}
