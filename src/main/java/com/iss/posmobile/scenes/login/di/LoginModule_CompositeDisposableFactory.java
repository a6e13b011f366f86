/*
 * Supplies a CompositeDisposable from LoginModule.compositeDisposable() and throws
 * NullPointerException if that returns null. Every get() calls the module again, so
 * DaggerLoginComponent wraps it in DoubleCheck to share one instance.
 */
package com.iss.posmobile.scenes.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class LoginModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final LoginModule module;

  public LoginModule_CompositeDisposableFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(
        module.compositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(LoginModule module) {
    return new LoginModule_CompositeDisposableFactory(module);
  }
}
