/*
 * Supplies the register Remote data source. Each get first obtains an ApiService from the stored
 * provider, then passes it to RegisterModule.remoteData and rejects a null result with
 * NullPointerException.
 */
package com.iss.posmobile.scenes.register.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.register.model.RegisterDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_RemoteDataFactory implements Factory<RegisterDataContract.Remote> {
  private final RegisterModule module;

  private final Provider<ApiService> apiServiceProvider;

  public RegisterModule_RemoteDataFactory(
      RegisterModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RegisterDataContract.Remote get() {
    // The ApiService provider is asked on every get. DaggerRegisterComponent caches this factory
    // behind DoubleCheck, so there the service is fetched only once.
    return Preconditions.checkNotNull(module.remoteData(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterDataContract.Remote> create(
      RegisterModule module, Provider<ApiService> apiServiceProvider) {
    return new RegisterModule_RemoteDataFactory(module, apiServiceProvider);
  }
}
