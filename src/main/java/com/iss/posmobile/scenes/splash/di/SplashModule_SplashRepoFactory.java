/*
 * Assembles the splash repository by pulling a remote data source, a Scheduler and a
 * CompositeDisposable from three providers and passing them to the module's splashRepo. Nothing is
 * kept here: each get() resolves all three dependencies and calls the module again, so any sharing
 * comes from how the providers are wrapped.
 */
package com.iss.posmobile.scenes.splash.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.splash.model.SplashDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashModule_SplashRepoFactory implements Factory<SplashDataContract.Repository> {
  private final SplashModule module;

  private final Provider<SplashDataContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SplashModule_SplashRepoFactory(SplashModule module,
      Provider<SplashDataContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SplashDataContract.Repository get() {
    // Arguments are resolved left to right with the remote source first, so a failure while
    // building it stops before the scheduler or disposable are requested; a null repository throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.splashRepo(remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashDataContract.Repository> create(SplashModule module,
      Provider<SplashDataContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SplashModule_SplashRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }
}
