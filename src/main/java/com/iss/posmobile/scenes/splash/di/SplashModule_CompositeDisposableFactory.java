/*
 * Supplies a CompositeDisposable by calling the module's compositeDisposable() on every get() and
 * turns a null result into a NullPointerException; any reuse of one instance comes from the caller
 * wrapping this factory, as DaggerSplashComponent does with DoubleCheck.
 */
package com.iss.posmobile.scenes.splash.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class SplashModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final SplashModule module;

  public SplashModule_CompositeDisposableFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(module.compositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(SplashModule module) {
    return new SplashModule_CompositeDisposableFactory(module);
  }
}
