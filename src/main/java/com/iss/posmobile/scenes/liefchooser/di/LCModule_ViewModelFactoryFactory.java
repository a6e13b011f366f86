/*
 * Creates the LCViewModelFactory from a repository and a CompositeDisposable through
 * LCModule.viewModelFactory; it is the last link of the chain DaggerLCComponent injects into
 * LiefChooserFragment. It holds only the module and two providers and resolves them on each get().
 * The component wraps it in DoubleCheck, so repeated injections through one component share one
 * factory.
 */
package com.iss.posmobile.scenes.liefchooser.di;

import com.iss.posmobile.scenes.liefchooser.model.LCDataContract;
import com.iss.posmobile.scenes.liefchooser.viewmodel.LCViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LCModule_ViewModelFactoryFactory implements Factory<LCViewModelFactory> {
  private final LCModule module;
  private final Provider<LCDataContract.Repository> repoProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LCModule_ViewModelFactoryFactory(LCModule module,
      Provider<LCDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LCViewModelFactory get() {
    // The repository is requested first, which builds it and, through it, the remote source and
    // disposable. With the component's memoized disposable provider, the second disposable request
    // returns that same instance.
    return Preconditions.checkNotNull(module.viewModelFactory(repoProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LCViewModelFactory> create(LCModule module,
      Provider<LCDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LCModule_ViewModelFactoryFactory(module, repoProvider, compositeDisposableProvider);
  }
}
