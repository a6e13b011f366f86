/*
 * Builds the LCDataContract.Repository by passing a remote source, a Scheduler and a
 * CompositeDisposable to LCModule.registerRepo. The three are pulled from their providers on each
 * get(), so whether they are shared depends on the providers handed in. In DaggerLCComponent, the
 * remote source and disposable are memoized and the Scheduler comes from SplashComponent.
 */
package com.iss.posmobile.scenes.liefchooser.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.scenes.liefchooser.model.LCDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LCModule_RegisterRepoFactory implements Factory<LCDataContract.Repository> {
  private final LCModule module;
  private final Provider<LCDataContract.Remote> remoteProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LCModule_RegisterRepoFactory(LCModule module, Provider<LCDataContract.Remote> remoteProvider,
      Provider<Scheduler> schedulerProvider, Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LCDataContract.Repository get() {
    // Arguments are evaluated left to right, so a failure in the remote provider stops the call
    // before the scheduler or disposable is requested. A null repository from the module raises
    // NullPointerException.
    return Preconditions.checkNotNull(module.registerRepo(remoteProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LCDataContract.Repository> create(LCModule module,
      Provider<LCDataContract.Remote> remoteProvider, Provider<Scheduler> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LCModule_RegisterRepoFactory(module, remoteProvider, schedulerProvider, compositeDisposableProvider);
  }
}
