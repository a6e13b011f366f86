/*
 * Produces an OkHttpClient by taking a Cache and a Context from the given providers on each get()
 * and passing both to NetworkModule.providesOkHttpClient. A null result raises a
 * NullPointerException. When the factory is wrapped in DoubleCheck, as in the core component, the
 * client is built once, and the cache provider is consulted only at that moment.
 */
package com.iss.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesOkHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(module.providesOkHttpClient(cacheProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<Cache> cacheProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(module, cacheProvider, contextProvider);
  }
}
