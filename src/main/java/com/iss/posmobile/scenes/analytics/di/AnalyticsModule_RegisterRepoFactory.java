/*
 * Builds the analytics repository by calling AnalyticsModule.registerRepo with a remote data
 * source, a Scheduler and a CompositeDisposable, each taken from its provider, and rejects a null
 * result with a NullPointerException. The providers are read again on every get(), so whether a
 * single repository exists depends on wrapping this factory in DoubleCheck, as the analytics
 * component does.
 */
package com.iss.posmobile.scenes.analytics.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.analytics.model.AnalyticsDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AnalyticsModule_RegisterRepoFactory implements Factory<AnalyticsDataContract.Repository> {
  private final AnalyticsModule module;

  private final Provider<AnalyticsDataContract.Remote> remoteProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AnalyticsModule_RegisterRepoFactory(AnalyticsModule module, Provider<AnalyticsDataContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AnalyticsDataContract.Repository get() {
    // The providers are called left to right, so the remote source, and the ApiService behind it,
    // is resolved before the Scheduler and the CompositeDisposable.
    return Preconditions.checkNotNull(module.registerRepo(remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsDataContract.Repository> create(AnalyticsModule module, Provider<AnalyticsDataContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AnalyticsModule_RegisterRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }
}
