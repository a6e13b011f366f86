/*
 * Sets the viewModelFactory field of a LiefrantProductActivity in one of two ways: injectMembers,
 * using a stored provider, or the static injectViewModelFactory, which DaggerLPComponent calls
 * with a value it has already resolved.
 */
package com.iss.posmobile.scenes.liefrantproduct;

import com.iss.posmobile.scenes.liefrantproduct.viewmodel.LPViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LiefrantProductActivity_MembersInjector implements MembersInjector<LiefrantProductActivity> {
  private final Provider<LPViewModelFactory> viewModelFactoryProvider;

  public LiefrantProductActivity_MembersInjector(Provider<LPViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LiefrantProductActivity> create(Provider<LPViewModelFactory> viewModelFactoryProvider) {
    return new LiefrantProductActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LiefrantProductActivity instance) {
    // Resolves the provider on each call, so whether activities share a factory depends on the
    // provider passed to create().
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LiefrantProductActivity instance,
      LPViewModelFactory viewModelFactory) {
    // Direct field assignment needs viewModelFactory to be visible from this package. Any earlier
    // value is overwritten, and a null argument is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
