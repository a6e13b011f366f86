/*
 * Supplies the CompositeDisposable from the module's compositeDisposable method, turning a null
 * result into a NullPointerException.
 */
package com.iss.posmobile.scenes.home.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class HomeModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final HomeModule module;

  public HomeModule_CompositeDisposableFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    // The module is called again on every get; DaggerHomeComponent caches this with DoubleCheck so
    // one instance is shared.
    return Preconditions.checkNotNull(
        module.compositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(HomeModule module) {
    return new HomeModule_CompositeDisposableFactory(module);
  }
}
