/*
 * Creates the AnalyticsViewModelFactory by passing a repository and a CompositeDisposable, both
 * read from providers on each get(), to AnalyticsModule.viewModelFactory. A null result raises a
 * NullPointerException. This is the last link in the analytics chain: resolving it first resolves
 * the repository, which in turn resolves the remote source, the Scheduler and the
 * CompositeDisposable.
 */
package com.iss.posmobile.scenes.analytics.di;

import com.iss.posmobile.scenes.analytics.model.AnalyticsDataContract;
import com.iss.posmobile.scenes.analytics.viewmodel.AnalyticsViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AnalyticsModule_ViewModelFactoryFactory implements Factory<AnalyticsViewModelFactory> {
  private final AnalyticsModule module;

  private final Provider<AnalyticsDataContract.Repository> repoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AnalyticsModule_ViewModelFactoryFactory(AnalyticsModule module, Provider<AnalyticsDataContract.Repository> repoProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AnalyticsViewModelFactory get() {
    // When both providers are memoized, as in the analytics component, this factory and the
    // repository receive the same CompositeDisposable instance.
    return Preconditions.checkNotNull(module.viewModelFactory(repoProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsViewModelFactory> create(AnalyticsModule module, Provider<AnalyticsDataContract.Repository> repoProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AnalyticsModule_ViewModelFactoryFactory(module, repoProvider, compositeDisposableProvider);
  }
}
