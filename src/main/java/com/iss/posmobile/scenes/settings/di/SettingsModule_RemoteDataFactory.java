/*
 * Turns the module's remoteData method into a factory that fetches an ApiService from its provider
 * on each get and hands it to the module.
 */
package com.iss.posmobile.scenes.settings.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.settings.model.SettingsDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_RemoteDataFactory implements Factory<SettingsDataContract.Remote> {
  private final SettingsModule module;

  private final Provider<ApiService> apiServiceProvider;

  public SettingsModule_RemoteDataFactory(
      SettingsModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SettingsDataContract.Remote get() {
    // The ApiService is obtained first, so a failure there surfaces from this get; a null remote
    // object raises a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.remoteData(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsDataContract.Remote> create(
      SettingsModule module, Provider<ApiService> apiServiceProvider) {
    return new SettingsModule_RemoteDataFactory(module, apiServiceProvider);
  }
}
