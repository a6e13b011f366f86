/*
 * Turns an ApiService into a ListDataContract.Remote through ListModule.remoteData. The service is
 * fetched from its provider on every get(), and a null result from the module throws
 * NullPointerException.
 */
package com.iss.posmobile.scenes.list.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.list.model.ListDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListModule_RemoteDataFactory implements Factory<ListDataContract.Remote> {
  private final ListModule module;

  private final Provider<ApiService> apiServiceProvider;

  public ListModule_RemoteDataFactory(ListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ListDataContract.Remote get() {
    // With the SplashComponent adapter that DaggerListComponent passes, a null service already
    // fails inside apiServiceProvider.get(), before remoteData is called.
    return Preconditions.checkNotNull(
        module.remoteData(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListDataContract.Remote> create(
      ListModule module, Provider<ApiService> apiServiceProvider) {
    return new ListModule_RemoteDataFactory(module, apiServiceProvider);
  }
}
