/*
 * Produces a SetIpViewModelFactory by passing a repository and a CompositeDisposable, each drawn
 * from its provider, to the module's setIpViewModelFactory method. Each get repeats both provider
 * calls and the module call, so sharing one instance depends on how this factory and its providers
 * are wrapped.
 */
package com.iss.posmobile.scenes.setip.di;

import com.iss.posmobile.scenes.setip.model.SetIpDataContract;
import com.iss.posmobile.scenes.setip.viewmodel.SetIpViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SetIpModule_SetIpViewModelFactoryFactory
    implements Factory<SetIpViewModelFactory> {
  private final SetIpModule module;

  private final Provider<SetIpDataContract.Repository> repoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SetIpModule_SetIpViewModelFactoryFactory(
      SetIpModule module,
      Provider<SetIpDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SetIpViewModelFactory get() {
    // The repository provider is called before the disposable provider; a null from the module
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.setIpViewModelFactory(repoProvider.get(), compositeDisposableProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor without checking its arguments for null.
   */
  public static Factory<SetIpViewModelFactory> create(
      SetIpModule module,
      Provider<SetIpDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SetIpModule_SetIpViewModelFactoryFactory(
        module, repoProvider, compositeDisposableProvider);
  }
}
