/*
 * Produces the LCDataContract.Remote by handing the current ApiService to LCModule.remoteData.
 * DaggerLCComponent memoizes its output, so the ApiService is fetched only when the remote source
 * is first built.
 */
package com.iss.posmobile.scenes.liefchooser.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.liefchooser.model.LCDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LCModule_RemoteDataFactory implements Factory<LCDataContract.Remote> {
  private final LCModule module;
  private final Provider<ApiService> apiServiceProvider;

  public LCModule_RemoteDataFactory(LCModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LCDataContract.Remote get() {
    // With the SplashComponent-backed provider, a null ApiService fails before remoteData runs,
    // and a null result from remoteData raises NullPointerException.
    return Preconditions.checkNotNull(module.remoteData(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LCDataContract.Remote> create(LCModule module,
      Provider<ApiService> apiServiceProvider) {
    return new LCModule_RemoteDataFactory(module, apiServiceProvider);
  }
}
