/*
 * Provides the app's default SharedPreferences from the injected Context, once per component, so
 * injected code reads the same file that PreferenceHelper uses.
 */
package com.iss.core.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class StorageModule {

    @Provides
    @Singleton
    fun providesSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
