/*
 * Sets the viewModelFactory field of an ItemListActivity. It does this either through
 * injectMembers on an instance made by create, which pulls the factory from the stored provider,
 * or directly through the static injectViewModelFactory, which DaggerListComponent calls.
 */
package com.iss.posmobile.scenes.list;

import com.iss.posmobile.scenes.list.viewmodel.ListViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemListActivity_MembersInjector implements MembersInjector<ItemListActivity> {
  private final Provider<ListViewModelFactory> viewModelFactoryProvider;

  public ItemListActivity_MembersInjector(Provider<ListViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ItemListActivity> create(
      Provider<ListViewModelFactory> viewModelFactoryProvider) {
    return new ItemListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ItemListActivity instance) {
    // get() runs once per injection. A caching provider therefore hands the same factory to every
    // activity, while a non-caching one builds a new factory each time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ItemListActivity instance, ListViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
