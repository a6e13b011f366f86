/*
 * Supplies the CompositeDisposable made by the module's compositeDisposable method, and rejects a
 * null result with a NullPointerException.
 */
package com.iss.posmobile.scenes.artikel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class ArtikelModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final ArtikelModule module;

  public ArtikelModule_CompositeDisposableFactory(ArtikelModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    // The module is asked again on every call; DaggerArtikelComponent wraps this in DoubleCheck so
    // the repository and view-model factory receive one shared instance.
    return Preconditions.checkNotNull(
        module.compositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(ArtikelModule module) {
    return new ArtikelModule_CompositeDisposableFactory(module);
  }
}
