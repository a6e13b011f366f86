/*
 * Builds the HTTP stack as singletons: a disk cache in the app's cache directory, an OkHttpClient
 * that uses it, and a Retrofit that sends through that client, parses bodies with Gson and returns
 * RxJava 2 types. Retrofit's base address comes from Constants.API_URL.
 */
package com.iss.core.di

import android.content.Context
import com.iss.posmobile.utils.Constants
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import javax.inject.Singleton

@Module
class NetworkModule {

    /**
     * The cache lives in cacheDir/http and is capped at 10L * 1024 * 1024 = 10,485,760 bytes. The
     * L makes the product a Long.
     */
    @Provides
    @Singleton
    fun providesOkhttpCache(context: Context): Cache = Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024)

    @Provides
    @Singleton
    fun providesOkHttpClient(cache: Cache, context: Context): OkHttpClient =
        OkHttpClient.Builder().cache(cache).build()

    @Provides
    @Singleton
    fun providesGsonConverterFactory(): GsonConverterFactory = GsonConverterFactory.create()

    @Provides
    @Singleton
    fun providesRxJavaCallAdapterFactory(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    /**
     * Retrofit.Builder's baseUrl rejects, with an IllegalArgumentException, an address whose path
     * does not end in a slash, so Constants.API_URL must keep that form.
     */
    @Provides
    @Singleton
    fun providesRetrofit(
        gsonConverterFactory: GsonConverterFactory,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        okHttpClient: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .baseUrl(Constants.API_URL)
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(rxJava2CallAdapterFactory)
        .client(okHttpClient)
        .build()
}
