/*
 * Sets the view-model factory field on an ArtikelActivity. It does this either through an instance
 * that pulls a value from its provider on each injectMembers call, or through the static setter,
 * which DaggerArtikelComponent calls with a value it already holds.
 */
package com.iss.posmobile.scenes.artikel;

import com.iss.posmobile.scenes.artikel.viewmodel.ArtikelViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtikelActivity_MembersInjector implements MembersInjector<ArtikelActivity> {
  private final Provider<ArtikelViewModelFactory> viewModelFactoryProvider;

  public ArtikelActivity_MembersInjector(Provider<ArtikelViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ArtikelActivity> create(
      Provider<ArtikelViewModelFactory> viewModelFactoryProvider) {
    return new ArtikelActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ArtikelActivity instance) {
    // Calls get on every injection, so whether activities share one factory depends on the
    // provider passed in; a caching provider gives every injected activity the same object.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ArtikelActivity instance,
      ArtikelViewModelFactory viewModelFactory) {
    // Writes the field directly, so it must be reachable from this package; no null check is made
    // here.
    instance.viewModelFactory = viewModelFactory;
  }
}
