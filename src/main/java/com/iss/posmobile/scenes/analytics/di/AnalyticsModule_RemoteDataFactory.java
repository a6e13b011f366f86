/*
 * Creates the analytics remote data source by passing the ApiService from its provider to
 * AnalyticsModule.remoteData on each get(), and throws a NullPointerException when the module
 * returns null. In the analytics component the ApiService provider forwards to SplashComponent, so
 * the remote source uses whatever ApiService that component exposes.
 */
package com.iss.posmobile.scenes.analytics.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.analytics.model.AnalyticsDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_RemoteDataFactory implements Factory<AnalyticsDataContract.Remote> {
  private final AnalyticsModule module;

  private final Provider<ApiService> apiServiceProvider;

  public AnalyticsModule_RemoteDataFactory(AnalyticsModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AnalyticsDataContract.Remote get() {
    return Preconditions.checkNotNull(module.remoteData(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsDataContract.Remote> create(AnalyticsModule module, Provider<ApiService> apiServiceProvider) {
    return new AnalyticsModule_RemoteDataFactory(module, apiServiceProvider);
  }
}
