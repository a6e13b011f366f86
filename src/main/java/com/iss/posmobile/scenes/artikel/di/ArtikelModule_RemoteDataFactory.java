/*
 * Builds the ArtikelDataContract.Remote by passing the ApiService from its provider to the
 * module's remoteData method. In DaggerArtikelComponent that provider reads from the
 * SplashComponent, so the splash component must be able to supply an ApiService by the first get.
 */
package com.iss.posmobile.scenes.artikel.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.artikel.model.ArtikelDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArtikelModule_RemoteDataFactory implements Factory<ArtikelDataContract.Remote> {
  private final ArtikelModule module;

  private final Provider<ApiService> apiServiceProvider;

  public ArtikelModule_RemoteDataFactory(ArtikelModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ArtikelDataContract.Remote get() {
    // A null from remoteData throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.remoteData(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArtikelDataContract.Remote> create(ArtikelModule module,
      Provider<ApiService> apiServiceProvider) {
    return new ArtikelModule_RemoteDataFactory(module, apiServiceProvider);
  }
}
