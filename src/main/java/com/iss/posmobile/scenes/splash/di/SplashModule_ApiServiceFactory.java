/*
 * Produces the splash scene's ApiService by taking the Retrofit from its provider on each get and
 * passing it to the module. A null from the module throws a NullPointerException.
 */
package com.iss.posmobile.scenes.splash.di;

import com.iss.posmobile.commons.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SplashModule_ApiServiceFactory implements Factory<ApiService> {
  private final SplashModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SplashModule_ApiServiceFactory(SplashModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(module.apiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(SplashModule module, Provider<Retrofit> retrofitProvider) {
    return new SplashModule_ApiServiceFactory(module, retrofitProvider);
  }
}
