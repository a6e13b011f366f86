/*
 * Builds LiefrantDataContract.Repository by calling LiefrantModule.lpRepo with a remote source, a
 * Scheduler and a CompositeDisposable taken from providers. Each get() resolves all three again,
 * so sharing depends on what is passed to create(). In DaggerLPComponent, the remote source and
 * disposable are memoized and the Scheduler is read from SplashComponent each time.
 */
package com.iss.posmobile.scenes.liefrantproduct.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LiefrantModule_LpRepoFactory implements Factory<LiefrantDataContract.Repository> {
  private final LiefrantModule module;
  private final Provider<LiefrantDataContract.Remote> remoteProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LiefrantModule_LpRepoFactory(LiefrantModule module,
      Provider<LiefrantDataContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LiefrantDataContract.Repository get() {
    // Providers are called left to right, remote, then scheduler, then disposable, so an exception
    // in an earlier one skips the later ones. A null repository raises NullPointerException with
    // the message shown.
    return Preconditions.checkNotNull(module.lpRepo(remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps the providers without resolving them, so create() can be called before those providers
   * can deliver anything.
   */
  public static Factory<LiefrantDataContract.Repository> create(LiefrantModule module,
      Provider<LiefrantDataContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LiefrantModule_LpRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }
}
