/*
 * Supplies the Context passed in at construction and one AppScheduler as the Scheduler, each
 * created once per component because both are singleton-scoped.
 */
package com.iss.core.di

import android.content.Context
import com.iss.core.networking.AppScheduler
import com.iss.core.networking.Scheduler
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(val context: Context) {

    @Provides
    @Singleton
    fun providesContext(): Context = context

    @Provides
    @Singleton
    fun scheduler(): Scheduler = AppScheduler()
}
