/*
 * Supplies a Scheduler by asking the given AppModule for one on each get() call, and throws a
 * NullPointerException with a fixed message if the module returns null.
 */
package com.iss.core.di;

import com.iss.core.networking.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_SchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_SchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(module.scheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(AppModule module) {
    return new AppModule_SchedulerFactory(module);
  }
}
