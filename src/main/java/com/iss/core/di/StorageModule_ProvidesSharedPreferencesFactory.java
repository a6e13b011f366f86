/*
 * Supplies SharedPreferences by reading the Context provider inside each get and passing that
 * context to the module. A null from the module throws a NullPointerException.
 */
package com.iss.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  /**
   * The Context is held as a Provider rather than a Context, so it is looked up only when
   * preferences are requested.
   */
  private final Provider<Context> contextProvider;

  public StorageModule_ProvidesSharedPreferencesFactory(StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(module.providesSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(StorageModule module, Provider<Context> contextProvider) {
    return new StorageModule_ProvidesSharedPreferencesFactory(module, contextProvider);
  }
}
