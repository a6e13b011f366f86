/*
 * Turns an ApiService into a LoginDataContract.Remote through LoginModule.remoteData. The service
 * is fetched from its provider on every get(), and a null result from the module throws
 * NullPointerException.
 */
package com.iss.posmobile.scenes.login.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.login.model.LoginDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_RemoteDataFactory implements Factory<LoginDataContract.Remote> {
  private final LoginModule module;

  private final Provider<ApiService> apiServiceProvider;

  public LoginModule_RemoteDataFactory(LoginModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginDataContract.Remote get() {
    // When apiServiceProvider is the SplashComponent adapter from DaggerLoginComponent, a null
    // service already fails inside its get(), before remoteData runs.
    return Preconditions.checkNotNull(
        module.remoteData(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginDataContract.Remote> create(
      LoginModule module, Provider<ApiService> apiServiceProvider) {
    return new LoginModule_RemoteDataFactory(module, apiServiceProvider);
  }
}
