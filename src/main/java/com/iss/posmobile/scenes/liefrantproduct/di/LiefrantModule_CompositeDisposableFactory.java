/*
 * Turns LiefrantModule.compositeDisposable() into a Factory. Every get() calls the module again,
 * and one shared disposable only comes from the DoubleCheck wrapper in DaggerLPComponent. A null
 * return raises NullPointerException.
 */
package com.iss.posmobile.scenes.liefrantproduct.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

@SuppressWarnings("unchecked")
public final class LiefrantModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final LiefrantModule module;

  public LiefrantModule_CompositeDisposableFactory(LiefrantModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(module.compositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module; the module method is not called until get().
   */
  public static Factory<CompositeDisposable> create(LiefrantModule module) {
    return new LiefrantModule_CompositeDisposableFactory(module);
  }
}
