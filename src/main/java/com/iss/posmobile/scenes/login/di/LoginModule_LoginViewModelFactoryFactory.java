/*
 * Produces the LoginViewModelFactory. On every get() it takes a repository and a
 * CompositeDisposable from its two providers and hands them to LoginModule.loginViewModelFactory,
 * rejecting a null result with NullPointerException. Construction only stores the providers, so
 * nothing is built until get() is called.
 */
package com.iss.posmobile.scenes.login.di;

import com.iss.posmobile.scenes.login.model.LoginDataContract;
import com.iss.posmobile.scenes.login.viewmodel.LoginViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LoginModule_LoginViewModelFactoryFactory implements Factory<LoginViewModelFactory> {
  private final LoginModule module;

  private final Provider<LoginDataContract.Repository> repoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LoginModule_LoginViewModelFactoryFactory(
      LoginModule module,
      Provider<LoginDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LoginViewModelFactory get() {
    // repoProvider is resolved before compositeDisposableProvider. Under DaggerLoginComponent's
    // cached providers, the CompositeDisposable passed here is the very one the repository already
    // received.
    return Preconditions.checkNotNull(
        module.loginViewModelFactory(repoProvider.get(), compositeDisposableProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginViewModelFactory> create(
      LoginModule module,
      Provider<LoginDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LoginModule_LoginViewModelFactoryFactory(
        module, repoProvider, compositeDisposableProvider);
  }
}
