/*
 * Sets the activity's viewModelFactory field. injectMembers pulls one RegisterViewModelFactory
 * from the stored provider and hands it to the static injectViewModelFactory, which
 * DaggerRegisterComponent also calls directly with its cached factory.
 */
package com.iss.posmobile.scenes.register;

import com.iss.posmobile.scenes.register.viewmodel.RegisterViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterViewModelFactory> viewModelFactoryProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<RegisterViewModelFactory> viewModelFactoryProvider) {
    return new RegisterActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Each call asks the provider again, so whether activities share one factory depends on the
    // provider passed to create.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RegisterActivity instance, RegisterViewModelFactory viewModelFactory) {
    // This is a plain field write with no null check, so the activity's field must not be private
    // for this package to reach it.
    instance.viewModelFactory = viewModelFactory;
  }
}
