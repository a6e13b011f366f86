/*
 * Fills the viewModelFactory field of an AnalyticsActivity. injectMembers takes a factory from the
 * stored provider and passes it to the static injectViewModelFactory, which writes the field
 * directly. The static method also accepts an instance that is ready to inject, which lets the
 * analytics component inject without creating this object.
 */
package com.iss.posmobile.scenes.analytics;

import com.iss.posmobile.scenes.analytics.viewmodel.AnalyticsViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsActivity_MembersInjector implements MembersInjector<AnalyticsActivity> {
  private final Provider<AnalyticsViewModelFactory> viewModelFactoryProvider;

  public AnalyticsActivity_MembersInjector(Provider<AnalyticsViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AnalyticsActivity> create(
      Provider<AnalyticsViewModelFactory> viewModelFactoryProvider) {
    return new AnalyticsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AnalyticsActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      AnalyticsActivity instance, AnalyticsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
