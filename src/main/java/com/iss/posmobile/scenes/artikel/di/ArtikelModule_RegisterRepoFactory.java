/*
 * Produces the ArtikelDataContract.Repository by pulling a Remote, a Scheduler and a
 * CompositeDisposable from three providers and passing them to the module's registerRepo method.
 * The providers are stored rather than their values, so nothing is resolved until get runs. In
 * DaggerArtikelComponent the remote and disposable providers are cached ones, so the repository
 * holds the same disposable as the view-model factory.
 */
package com.iss.posmobile.scenes.artikel.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.artikel.model.ArtikelDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ArtikelModule_RegisterRepoFactory implements Factory<ArtikelDataContract.Repository> {
  private final ArtikelModule module;

  private final Provider<ArtikelDataContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ArtikelModule_RegisterRepoFactory(ArtikelModule module,
      Provider<ArtikelDataContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ArtikelDataContract.Repository get() {
    // Providers are read left to right: remote, then scheduler, then disposable; if one throws,
    // the later ones are not called. A null repository from the module throws a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.registerRepo(remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArtikelDataContract.Repository> create(ArtikelModule module,
      Provider<ArtikelDataContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ArtikelModule_RegisterRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }
}
