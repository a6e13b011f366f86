/*
 * Creates a HomeViewModelFactory by giving the module's homeViewModelFactory method a repository
 * and a CompositeDisposable drawn from two providers. Both providers and the module are consulted
 * on every get, so caching is up to the caller; DaggerHomeComponent wraps this in DoubleCheck.
 */
package com.iss.posmobile.scenes.home.di;

import com.iss.posmobile.scenes.home.model.HomeDataContract;
import com.iss.posmobile.scenes.home.viewmodel.HomeViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HomeModule_HomeViewModelFactoryFactory implements Factory<HomeViewModelFactory> {
  private final HomeModule module;

  private final Provider<HomeDataContract.Repository> repoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HomeModule_HomeViewModelFactoryFactory(HomeModule module,
      Provider<HomeDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HomeViewModelFactory get() {
    // The repository is requested before the disposable, so a failure there skips the disposable
    // provider. A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.homeViewModelFactory(repoProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeViewModelFactory> create(HomeModule module,
      Provider<HomeDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HomeModule_HomeViewModelFactoryFactory(module, repoProvider, compositeDisposableProvider);
  }
}
