/*
 * Supplies a CompositeDisposable by calling RegisterModule.compositeDisposable() on every get and
 * throws NullPointerException if that returns null. DaggerRegisterComponent wraps this factory in
 * DoubleCheck, so within one component the module method runs at most once.
 */
package com.iss.posmobile.scenes.register.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class RegisterModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final RegisterModule module;

  public RegisterModule_CompositeDisposableFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(module.compositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(RegisterModule module) {
    return new RegisterModule_CompositeDisposableFactory(module);
  }
}
