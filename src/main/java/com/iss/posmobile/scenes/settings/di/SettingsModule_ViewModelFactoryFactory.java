/*
 * Creates a SettingsViewModelFactory by handing a repository and a CompositeDisposable, each taken
 * from its provider, to the module's viewModelFactory method. Every get repeats both provider
 * calls and the module call, so a single shared instance depends on how this factory and its
 * providers are wrapped.
 */
package com.iss.posmobile.scenes.settings.di;

import com.iss.posmobile.scenes.settings.model.SettingsDataContract;
import com.iss.posmobile.scenes.settings.viewmodel.SettingsViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SettingsModule_ViewModelFactoryFactory
    implements Factory<SettingsViewModelFactory> {
  private final SettingsModule module;

  private final Provider<SettingsDataContract.Repository> repoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SettingsModule_ViewModelFactoryFactory(
      SettingsModule module,
      Provider<SettingsDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SettingsViewModelFactory get() {
    // The repository provider is called before the disposable provider; a null from the module
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.viewModelFactory(repoProvider.get(), compositeDisposableProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor without checking its arguments for null.
   */
  public static Factory<SettingsViewModelFactory> create(
      SettingsModule module,
      Provider<SettingsDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SettingsModule_ViewModelFactoryFactory(
        module, repoProvider, compositeDisposableProvider);
  }
}
