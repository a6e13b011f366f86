/*
 * Supplies a CompositeDisposable by calling InvoiceSModule.compositeDisposable on each get, with
 * no caching of its own. It throws NullPointerException if the module returns null.
 */
package com.iss.posmobile.scenes.invoiceScan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class InvoiceSModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final InvoiceSModule module;

  public InvoiceSModule_CompositeDisposableFactory(InvoiceSModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(module.compositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(InvoiceSModule module) {
    return new InvoiceSModule_CompositeDisposableFactory(module);
  }
}
