/*
 * Supplies a CompositeDisposable by calling AnalyticsModule.compositeDisposable() on each get()
 * and throws a NullPointerException if that returns null. The analytics component memoizes this
 * factory, so the repository and the view-model factory receive the same container.
 */
package com.iss.posmobile.scenes.analytics.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class AnalyticsModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final AnalyticsModule module;

  public AnalyticsModule_CompositeDisposableFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(module.compositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(AnalyticsModule module) {
    return new AnalyticsModule_CompositeDisposableFactory(module);
  }
}
