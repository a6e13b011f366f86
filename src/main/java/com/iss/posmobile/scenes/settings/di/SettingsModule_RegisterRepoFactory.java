/*
 * Builds the settings repository through the module's registerRepo method from remote data, a
 * scheduler and a CompositeDisposable, each pulled from its own provider. No instance is kept
 * here, so each get queries all three providers and calls the module again.
 */
package com.iss.posmobile.scenes.settings.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.settings.model.SettingsDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SettingsModule_RegisterRepoFactory implements Factory<SettingsDataContract.Repository> {
  private final SettingsModule module;

  private final Provider<SettingsDataContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SettingsModule_RegisterRepoFactory(
      SettingsModule module,
      Provider<SettingsDataContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SettingsDataContract.Repository get() {
    // The providers run in argument order: remote, then scheduler, then disposable. A null
    // repository from the module results in a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.registerRepo(
            remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards its arguments to the constructor and does not check them for null.
   */
  public static Factory<SettingsDataContract.Repository> create(
      SettingsModule module,
      Provider<SettingsDataContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SettingsModule_RegisterRepoFactory(
        module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }
}
