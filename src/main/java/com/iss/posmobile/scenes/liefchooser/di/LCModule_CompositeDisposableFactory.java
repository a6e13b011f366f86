/*
 * Adapts LCModule.compositeDisposable() to a Factory. get() calls the module every time with no
 * caching of its own, so sharing comes only from the DoubleCheck wrapper DaggerLCComponent puts
 * around it.
 */
package com.iss.posmobile.scenes.liefchooser.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

@SuppressWarnings("unchecked")
public final class LCModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final LCModule module;

  public LCModule_CompositeDisposableFactory(LCModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(module.compositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module without calling it; nothing is built until get().
   */
  public static Factory<CompositeDisposable> create(LCModule module) {
    return new LCModule_CompositeDisposableFactory(module);
  }
}
