/*
 * Produces the LPViewModelFactory by passing a repository and a CompositeDisposable to
 * LiefrantModule.lpViewModelFactory; this is the value DaggerLPComponent sets on
 * LiefrantProductActivity. Both dependencies are resolved on every get(). The component's
 * DoubleCheck wrapper limits construction to one factory per component instance.
 */
package com.iss.posmobile.scenes.liefrantproduct.di;

import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantDataContract;
import com.iss.posmobile.scenes.liefrantproduct.viewmodel.LPViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LiefrantModule_LpViewModelFactoryFactory implements Factory<LPViewModelFactory> {
  private final LiefrantModule module;
  private final Provider<LiefrantDataContract.Repository> repoProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LiefrantModule_LpViewModelFactoryFactory(LiefrantModule module,
      Provider<LiefrantDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LPViewModelFactory get() {
    // The repository is resolved first, building its own remote source and disposable. With the
    // memoized disposable provider, the disposable requested next is that same instance, so the
    // repository and the view-model factory share it.
    return Preconditions.checkNotNull(module.lpViewModelFactory(repoProvider.get(), compositeDisposableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LPViewModelFactory> create(LiefrantModule module,
      Provider<LiefrantDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LiefrantModule_LpViewModelFactoryFactory(module, repoProvider, compositeDisposableProvider);
  }
}
