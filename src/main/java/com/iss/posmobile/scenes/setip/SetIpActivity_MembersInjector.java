/*
 * Sets the view model factory field of a SetIpActivity, either through an instance that holds a
 * provider or through the static helper that takes a ready value.
 */
package com.iss.posmobile.scenes.setip;

import com.iss.posmobile.scenes.setip.viewmodel.SetIpViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetIpActivity_MembersInjector
    implements MembersInjector<SetIpActivity> {
  private final Provider<SetIpViewModelFactory> viewModelFactoryProvider;

  public SetIpActivity_MembersInjector(
      Provider<SetIpViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SetIpActivity> create(
      Provider<SetIpViewModelFactory> viewModelFactoryProvider) {
    return new SetIpActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SetIpActivity instance) {
    // Asks the provider for a factory on every call, so whether one factory is shared across
    // activities depends on that provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SetIpActivity instance,
      SetIpViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
