/*
 * Writes a SettingsViewModelFactory into the viewModelFactory field of a SettingsActivity, either
 * from a stored provider via injectMembers or directly through the static helper.
 */
package com.iss.posmobile.scenes.settings;

import com.iss.posmobile.scenes.settings.viewmodel.SettingsViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector
    implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsViewModelFactory> viewModelFactoryProvider;

  public SettingsActivity_MembersInjector(
      Provider<SettingsViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsViewModelFactory> viewModelFactoryProvider) {
    return new SettingsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The provider is queried on every injection, so whether one factory is reused across
    // activities depends on that provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SettingsActivity instance,
      SettingsViewModelFactory viewModelFactory) {
    // Assigns the field directly, so the field must not be private to this class.
    instance.viewModelFactory = viewModelFactory;
  }
}
