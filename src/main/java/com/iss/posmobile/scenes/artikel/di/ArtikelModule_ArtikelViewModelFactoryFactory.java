/*
 * Builds an ArtikelViewModelFactory by passing a repository and a composite disposable, taken from
 * two providers, to the module's artikelViewModelFactory method. Each get call asks both providers
 * and the module again, so any caching comes from wrapping this object, as DaggerArtikelComponent
 * does with DoubleCheck.
 */
package com.iss.posmobile.scenes.artikel.di;

import com.iss.posmobile.scenes.artikel.model.ArtikelDataContract;
import com.iss.posmobile.scenes.artikel.viewmodel.ArtikelViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ArtikelModule_ArtikelViewModelFactoryFactory implements Factory<ArtikelViewModelFactory> {
  private final ArtikelModule module;

  private final Provider<ArtikelDataContract.Repository> repoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ArtikelModule_ArtikelViewModelFactoryFactory(ArtikelModule module,
      Provider<ArtikelDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ArtikelViewModelFactory get() {
    // The repository is fetched before the disposable, so an exception in the repository provider
    // stops before the disposable provider is touched. A null result from the module throws a
    // NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.artikelViewModelFactory(repoProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArtikelViewModelFactory> create(ArtikelModule module,
      Provider<ArtikelDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ArtikelModule_ArtikelViewModelFactoryFactory(module, repoProvider, compositeDisposableProvider);
  }
}
