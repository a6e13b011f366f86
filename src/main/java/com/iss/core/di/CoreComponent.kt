/*
 * Combines four modules into one singleton-scoped graph and exposes five of its bindings through
 * provision methods, so components that depend on it can request them.
 */
package com.iss.core.di

import android.content.Context
import android.content.SharedPreferences
import com.iss.core.networking.Scheduler
import com.squareup.picasso.Picasso
import dagger.Component
import retrofit2.Retrofit
import javax.inject.Singleton

/**
 * The app-wide graph that every scene component is built on.
 */
@Singleton
@Component(modules = [AppModule::class, NetworkModule::class, StorageModule::class, ImageModule::class])
interface CoreComponent {
    /**
     * Dependent components see only these bindings; the OkHttpClient, Cache, downloader and
     * converter factories stay inside this graph.
     */
    fun context(): Context
    fun retrofit(): Retrofit
    fun picasso(): Picasso
    fun sharedPreferences(): SharedPreferences
    fun scheduler(): Scheduler
}
