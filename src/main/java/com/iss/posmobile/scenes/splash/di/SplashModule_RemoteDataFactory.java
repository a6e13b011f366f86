/*
 * Builds the splash remote data source by passing an ApiService, pulled from its provider on each
 * get(), to the module's remoteData.
 */
package com.iss.posmobile.scenes.splash.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.splash.model.SplashDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_RemoteDataFactory implements Factory<SplashDataContract.Remote> {
  private final SplashModule module;

  private final Provider<ApiService> apiServiceProvider;

  public SplashModule_RemoteDataFactory(SplashModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SplashDataContract.Remote get() {
    // The ApiService is resolved before the module is called, and a null return throws
    // NullPointerException, so callers never receive null.
    return Preconditions.checkNotNull(module.remoteData(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashDataContract.Remote> create(SplashModule module,
      Provider<ApiService> apiServiceProvider) {
    return new SplashModule_RemoteDataFactory(module, apiServiceProvider);
  }
}
