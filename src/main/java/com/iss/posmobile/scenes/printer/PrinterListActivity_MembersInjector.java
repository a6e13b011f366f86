/*
 * Sets the activity's viewModelFactory field. injectMembers pulls one PrinterViewModelFactory from
 * the stored provider and hands it to the static injectViewModelFactory, which
 * DaggerPrinterComponent also calls directly with its cached factory.
 */
package com.iss.posmobile.scenes.printer;

import com.iss.posmobile.scenes.printer.viewmodel.PrinterViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrinterListActivity_MembersInjector implements MembersInjector<PrinterListActivity> {
  private final Provider<PrinterViewModelFactory> viewModelFactoryProvider;

  public PrinterListActivity_MembersInjector(Provider<PrinterViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PrinterListActivity> create(Provider<PrinterViewModelFactory> viewModelFactoryProvider) {
    return new PrinterListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PrinterListActivity instance) {
    // Each call asks the provider again, so whether activities share one factory depends on the
    // provider passed to create.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PrinterListActivity instance, PrinterViewModelFactory viewModelFactory) {
    // This is a plain field write with no null check, so the activity's field must not be private
    // for this package to reach it.
    instance.viewModelFactory = viewModelFactory;
  }
}
