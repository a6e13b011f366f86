/*
 * Exposes the module's compositeDisposable method as a factory. Every get calls the module again
 * and throws a NullPointerException on a null result, so any caching must come from a wrapper such
 * as DoubleCheck.
 */
package com.iss.posmobile.scenes.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class SettingsModule_CompositeDisposableFactory
    implements Factory<CompositeDisposable> {
  private final SettingsModule module;

  public SettingsModule_CompositeDisposableFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(
        module.compositeDisposable(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(SettingsModule module) {
    return new SettingsModule_CompositeDisposableFactory(module);
  }
}
