/*
 * Produces the HomeDataContract.Repository from a Remote, a Scheduler and a CompositeDisposable
 * fetched from three providers and handed to the module's registerRepo method. Holding providers
 * rather than values defers resolution to get. In DaggerHomeComponent the scheduler provider reads
 * from the SplashComponent on each call, while the remote and disposable providers return cached
 * instances.
 */
package com.iss.posmobile.scenes.home.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.home.model.HomeDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HomeModule_RegisterRepoFactory implements Factory<HomeDataContract.Repository> {
  private final HomeModule module;

  private final Provider<HomeDataContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HomeModule_RegisterRepoFactory(HomeModule module,
      Provider<HomeDataContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HomeDataContract.Repository get() {
    // Arguments are resolved in the order remote, scheduler, disposable; if one provider throws,
    // the later ones are not called. A null repository throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.registerRepo(remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeDataContract.Repository> create(HomeModule module,
      Provider<HomeDataContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HomeModule_RegisterRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }
}
