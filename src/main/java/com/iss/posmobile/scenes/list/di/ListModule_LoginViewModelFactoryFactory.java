/*
 * Produces the ListViewModelFactory. On every get() it pulls a repository and a
 * CompositeDisposable from its two providers and passes them to ListModule.loginViewModelFactory,
 * rejecting a null result with NullPointerException. The providers are only stored at
 * construction, so nothing is built until get() is called.
 */
package com.iss.posmobile.scenes.list.di;

import com.iss.posmobile.scenes.list.model.ListDataContract;
import com.iss.posmobile.scenes.list.viewmodel.ListViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ListModule_LoginViewModelFactoryFactory implements Factory<ListViewModelFactory> {
  private final ListModule module;

  private final Provider<ListDataContract.Repository> repoProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ListModule_LoginViewModelFactoryFactory(
      ListModule module,
      Provider<ListDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ListViewModelFactory get() {
    // repoProvider is called before compositeDisposableProvider. With the cached providers that
    // DaggerListComponent passes, the CompositeDisposable given here is the same object the
    // repository received.
    return Preconditions.checkNotNull(
        module.loginViewModelFactory(repoProvider.get(), compositeDisposableProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListViewModelFactory> create(
      ListModule module,
      Provider<ListDataContract.Repository> repoProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ListModule_LoginViewModelFactoryFactory(
        module, repoProvider, compositeDisposableProvider);
  }
}
