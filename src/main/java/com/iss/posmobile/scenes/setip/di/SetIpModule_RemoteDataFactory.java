/*
 * Adapts the module's remoteData method to a factory that pulls an ApiService from its provider on
 * each get and passes it in.
 */
package com.iss.posmobile.scenes.setip.di;

import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.setip.model.SetIpDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetIpModule_RemoteDataFactory implements Factory<SetIpDataContract.Remote> {
  private final SetIpModule module;

  private final Provider<ApiService> apiServiceProvider;

  public SetIpModule_RemoteDataFactory(
      SetIpModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SetIpDataContract.Remote get() {
    // The ApiService is fetched before the module call, so a failure in that provider surfaces
    // here; a null remote object raises a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.remoteData(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SetIpDataContract.Remote> create(
      SetIpModule module, Provider<ApiService> apiServiceProvider) {
    return new SetIpModule_RemoteDataFactory(module, apiServiceProvider);
  }
}
