/*
 * Supplies a CompositeDisposable by calling PrinterModule.compositeDisposable() on every get and
 * throws NullPointerException if that returns null. DaggerPrinterComponent wraps this factory in
 * DoubleCheck, so within one component the module method runs at most once.
 */
package com.iss.posmobile.scenes.printer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class PrinterModule_CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final PrinterModule module;

  public PrinterModule_CompositeDisposableFactory(PrinterModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return Preconditions.checkNotNull(module.compositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositeDisposable> create(PrinterModule module) {
    return new PrinterModule_CompositeDisposableFactory(module);
  }
}
