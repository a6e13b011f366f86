/*
 * Supplies the register view model factory. get resolves a Repository and a CompositeDisposable
 * from the stored providers and passes both to RegisterModule.registerViewModelFactory. In
 * DaggerRegisterComponent the disposable provider is the same cached one the repository factory
 * uses.
 */
package com.iss.posmobile.scenes.register.di;

import com.iss.posmobile.scenes.register.model.RegisterDataContract;
import com.iss.posmobile.scenes.register.viewmodel.RegisterViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RegisterModule_RegisterViewModelFactoryFactory implements Factory<RegisterViewModelFactory> {
  private final RegisterModule module;

  private final Provider<RegisterDataContract.Repository> repoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RegisterModule_RegisterViewModelFactoryFactory(
      RegisterModule module,
      Provider<RegisterDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RegisterViewModelFactory get() {
    // The repository is fetched before the disposable, and on a first call that can trigger
    // building the remote source and scheduler. A null result throws NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(module.registerViewModelFactory(repoProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterViewModelFactory> create(
      RegisterModule module,
      Provider<RegisterDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RegisterModule_RegisterViewModelFactoryFactory(module, repoProvider, compositeDisposableProvider);
  }
}
