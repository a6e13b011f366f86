/*
 * Produces an OkHttp3Downloader by taking the OkHttpClient from its provider inside each get and
 * passing it to the module. A null from the module throws a NullPointerException.
 */
package com.iss.core.di;

import com.jakewharton.picasso.OkHttp3Downloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ImageModule_ProvidesOkhttp3DownloaderFactory implements Factory<OkHttp3Downloader> {
  private final ImageModule module;

  /**
   * This provider is read only inside get, so building this factory does not request a client.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ImageModule_ProvidesOkhttp3DownloaderFactory(ImageModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttp3Downloader get() {
    return Preconditions.checkNotNull(module.providesOkhttp3Downloader(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttp3Downloader> create(ImageModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ImageModule_ProvidesOkhttp3DownloaderFactory(module, okHttpClientProvider);
  }
}
