/*
 * Produces the splash view-model factory from a repository and a CompositeDisposable, both drawn
 * from providers on every get() and passed to the module's splashViewModelFactory. As
 * DaggerSplashComponent wires it, the disposable provider is the same cached one the repository
 * received, so both objects hold one shared instance.
 */
package com.iss.posmobile.scenes.splash.di;

import com.iss.posmobile.scenes.splash.model.SplashDataContract;
import com.iss.posmobile.scenes.splash.viewmodel.SplashViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashModule_SplashViewModelFactoryFactory implements Factory<SplashViewModelFactory> {
  private final SplashModule module;

  private final Provider<SplashDataContract.Repository> repositoryProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SplashModule_SplashViewModelFactoryFactory(SplashModule module,
      Provider<SplashDataContract.Repository> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SplashViewModelFactory get() {
    // The repository is resolved before the disposable, and a null return from the module throws
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(module.splashViewModelFactory(repositoryProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashViewModelFactory> create(SplashModule module,
      Provider<SplashDataContract.Repository> repositoryProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SplashModule_SplashViewModelFactoryFactory(module, repositoryProvider, compositeDisposableProvider);
  }
}
