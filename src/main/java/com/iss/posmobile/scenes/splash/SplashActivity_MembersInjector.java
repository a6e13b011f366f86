/*
 * Assigns a SplashViewModelFactory to a SplashActivity's viewModelFactory field, taking it from a
 * Provider kept since construction; the static injectViewModelFactory lets a caller that already
 * holds a factory assign it directly, as DaggerSplashComponent does.
 */
package com.iss.posmobile.scenes.splash;

import com.iss.posmobile.scenes.splash.viewmodel.SplashViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashViewModelFactory> viewModelFactoryProvider;

  public SplashActivity_MembersInjector(Provider<SplashViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashViewModelFactory> viewModelFactoryProvider) {
    return new SplashActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // get() runs once per injection, so whether activities share one factory depends on the
    // Provider passed in.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      SplashActivity instance, SplashViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
