/*
 * Builds the image loader as singletons: an OkHttp3Downloader over the shared OkHttpClient, and a
 * Picasso that fetches through it, so images use the same client and HTTP cache that NetworkModule
 * sets up.
 */
package com.iss.core.di

import android.content.Context
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import javax.inject.Singleton

@Module
class ImageModule {

    @Provides
    @Singleton
    fun providesOkhttp3Downloader(okHttpClient: OkHttpClient): OkHttp3Downloader = OkHttp3Downloader(okHttpClient)

    @Provides
    @Singleton
    fun providesPicasso(context: Context, downloader: OkHttp3Downloader): Picasso =
        Picasso.Builder(context).downloader(downloader).build()
}
