package com.iss.core.di;

import android.content.Context;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a Picasso by asking the Context and downloader providers inside each get and handing
 * both to the module, so neither dependency is requested until a Picasso is.
 */
public final class ImageModule_ProvidesPicassoFactory implements Factory<Picasso> {
  private final ImageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttp3Downloader> downloaderProvider;

  public ImageModule_ProvidesPicassoFactory(ImageModule module, Provider<Context> contextProvider, Provider<OkHttp3Downloader> downloaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public Picasso get() {
    // Java evaluates arguments left to right, so the context is fetched before the downloader. A
    // null Picasso from the module throws a NullPointerException.
    return Preconditions.checkNotNull(module.providesPicasso(contextProvider.get(), downloaderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(ImageModule module, Provider<Context> contextProvider, Provider<OkHttp3Downloader> downloaderProvider) {
    return new ImageModule_ProvidesPicassoFactory(module, contextProvider, downloaderProvider);
  }
}
