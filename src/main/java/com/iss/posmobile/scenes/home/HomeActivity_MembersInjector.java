/*
 * Sets the view-model factory field on a HomeActivity. It draws a value from the held provider in
 * injectMembers, or uses the static setter, which DaggerHomeComponent calls with a value it has
 * already fetched.
 */
package com.iss.posmobile.scenes.home;

import com.iss.posmobile.scenes.home.viewmodel.HomeViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomeViewModelFactory> viewModelFactoryProvider;

  public HomeActivity_MembersInjector(Provider<HomeViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<HomeViewModelFactory> viewModelFactoryProvider) {
    return new HomeActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // A new get on each call, so sharing across activities depends entirely on the provider given
    // at construction.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HomeActivity instance,
      HomeViewModelFactory viewModelFactory) {
    // Direct field write, so the field must be reachable from this package; null is not checked.
    instance.viewModelFactory = viewModelFactory;
  }
}
