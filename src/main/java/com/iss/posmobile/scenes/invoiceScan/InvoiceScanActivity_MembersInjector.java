/*
 * Fills the viewModelFactory field of an InvoiceScanActivity with an InvoiceSViewModelFactory. A
 * caller either builds an injector with create and calls injectMembers, which asks the provider
 * for a factory on each call, or passes a ready factory to the static injectViewModelFactory.
 */
package com.iss.posmobile.scenes.invoiceScan;

import com.iss.posmobile.scenes.invoiceScan.viewmodel.InvoiceSViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceScanActivity_MembersInjector implements MembersInjector<InvoiceScanActivity> {
  private final Provider<InvoiceSViewModelFactory> viewModelFactoryProvider;

  public InvoiceScanActivity_MembersInjector(
      Provider<InvoiceSViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InvoiceScanActivity> create(
      Provider<InvoiceSViewModelFactory> viewModelFactoryProvider) {
    return new InvoiceScanActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InvoiceScanActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      InvoiceScanActivity instance, InvoiceSViewModelFactory viewModelFactory) {
    // This is a plain field write with no null check, so the field must be reachable from this
    // package and a null factory is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
