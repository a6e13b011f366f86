/*
 * Supplies LiefrantDataContract.Remote by passing the current ApiService to
 * LiefrantModule.lpRemoteData. DaggerLPComponent wraps it in DoubleCheck, so this runs once per
 * component and the ApiService is fetched at that moment.
 */
package com.iss.posmobile.scenes.liefrantproduct.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LiefrantModule_LpRemoteDataFactory implements Factory<LiefrantDataContract.Remote> {
  private final LiefrantModule module;
  private final Provider<ApiService> apiServiceProvider;

  public LiefrantModule_LpRemoteDataFactory(LiefrantModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LiefrantDataContract.Remote get() {
    // The ApiService is requested before lpRemoteData runs, so a failure in that provider means
    // the module is never called; a null remote raises NullPointerException.
    return Preconditions.checkNotNull(module.lpRemoteData(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiefrantDataContract.Remote> create(LiefrantModule module,
      Provider<ApiService> apiServiceProvider) {
    return new LiefrantModule_LpRemoteDataFactory(module, apiServiceProvider);
  }
}
