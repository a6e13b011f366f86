/*
 * Sets the viewModelFactory field of a LiefChooserFragment. It takes the factory either from the
 * stored provider through injectMembers, which calls get on every injection, or directly from the
 * static injectViewModelFactory.
 */
package com.iss.posmobile.scenes.liefchooser;

import com.iss.posmobile.scenes.liefchooser.viewmodel.LCViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiefChooserFragment_MembersInjector implements MembersInjector<LiefChooserFragment> {
  private final Provider<LCViewModelFactory> viewModelFactoryProvider;

  public LiefChooserFragment_MembersInjector(
      Provider<LCViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LiefChooserFragment> create(
      Provider<LCViewModelFactory> viewModelFactoryProvider) {
    return new LiefChooserFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LiefChooserFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      LiefChooserFragment instance, LCViewModelFactory viewModelFactory) {
    // This is a plain field write with no null check, so a null factory is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
