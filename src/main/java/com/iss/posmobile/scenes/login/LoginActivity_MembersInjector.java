/*
 * Sets the viewModelFactory field of a LoginActivity. It does this either through injectMembers on
 * an instance made by create, which pulls the factory from the stored provider, or directly
 * through the static injectViewModelFactory, which DaggerLoginComponent calls.
 */
package com.iss.posmobile.scenes.login;

import com.iss.posmobile.scenes.login.viewmodel.LoginViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginViewModelFactory> viewModelFactoryProvider;

  public LoginActivity_MembersInjector(Provider<LoginViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginViewModelFactory> viewModelFactoryProvider) {
    return new LoginActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // get() runs once per injection. A caching provider therefore gives every activity the same
    // factory, while a non-caching one builds a new factory each time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      LoginActivity instance, LoginViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
