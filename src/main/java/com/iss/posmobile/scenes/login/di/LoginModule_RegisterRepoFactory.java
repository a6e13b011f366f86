/*
 * Builds the LoginDataContract.Repository by calling LoginModule.registerRepo with a remote data
 * source, a scheduler and a CompositeDisposable, each fetched from its provider when get() runs. A
 * null result throws NullPointerException. Nothing is kept between calls, so each get() calls the
 * module again unless the caller caches it, as DaggerLoginComponent does.
 */
package com.iss.posmobile.scenes.login.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.login.model.LoginDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LoginModule_RegisterRepoFactory implements Factory<LoginDataContract.Repository> {
  private final LoginModule module;

  private final Provider<LoginDataContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LoginModule_RegisterRepoFactory(
      LoginModule module,
      Provider<LoginDataContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LoginDataContract.Repository get() {
    // Java evaluates these arguments left to right, so the remote source, and with it the API
    // service, is resolved first. An exception there stops the scheduler and CompositeDisposable
    // from being fetched.
    return Preconditions.checkNotNull(
        module.registerRepo(
            remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginDataContract.Repository> create(
      LoginModule module,
      Provider<LoginDataContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LoginModule_RegisterRepoFactory(
        module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }
}
