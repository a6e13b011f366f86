/*
 * Creates the HomeDataContract.Remote by passing an ApiService from its provider to the module's
 * remoteData method, rejecting null with a NullPointerException. Under DaggerHomeComponent the
 * ApiService comes from the SplashComponent, and this factory is cached, so remoteData runs once
 * per component.
 */
package com.iss.posmobile.scenes.home.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.home.model.HomeDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_RemoteDataFactory implements Factory<HomeDataContract.Remote> {
  private final HomeModule module;

  private final Provider<ApiService> apiServiceProvider;

  public HomeModule_RemoteDataFactory(HomeModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HomeDataContract.Remote get() {
    // The ApiService is fetched fresh on every get; only the wrapping provider decides reuse.
    return Preconditions.checkNotNull(
        module.remoteData(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeDataContract.Remote> create(HomeModule module,
      Provider<ApiService> apiServiceProvider) {
    return new HomeModule_RemoteDataFactory(module, apiServiceProvider);
  }
}
