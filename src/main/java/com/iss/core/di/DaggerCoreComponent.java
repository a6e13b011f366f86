/*
 * Builds the app-wide object graph. A Builder collects four modules, initialize wraps one factory
 * per type in a DoubleCheck provider, and the five accessors return those instances. Later
 * providers draw on earlier ones: Retrofit uses the Gson converter, the RxJava2 call adapter and
 * the OkHttp client, and the client in turn uses the cache and the context. Nothing is built until
 * an accessor first asks for it, and after that each type is reused for the life of the component.
 */
package com.iss.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.iss.core.networking.Scheduler;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerCoreComponent implements CoreComponent {
  /**
   * The Context comes from AppModule and feeds the cache, client, Picasso and SharedPreferences
   * providers, so they all receive the same Context instance.
   */
  private Provider<Context> providesContextProvider;

  private Provider<GsonConverterFactory> providesGsonConverterFactoryProvider;

  private Provider<RxJava2CallAdapterFactory> providesRxJavaCallAdapterFactoryProvider;

  private Provider<Cache> providesOkhttpCacheProvider;

  /**
   * One memoized OkHttpClient is passed to both Retrofit and the Picasso downloader, so both send
   * requests through the same client instance and its cache.
   */
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<OkHttp3Downloader> providesOkhttp3DownloaderProvider;

  private Provider<Picasso> providesPicassoProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<Scheduler> schedulerProvider;

  private DaggerCoreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field is assigned only after the providers it receives have been assigned, because every
   * factory keeps the references it is given. If a line moved above one of its dependencies, the
   * factory would hold a null provider and fail on its first get().
   */
  private void initialize(final Builder builder) {
    this.providesContextProvider = DoubleCheck.provider(AppModule_ProvidesContextFactory.create(builder.appModule));
    this.providesGsonConverterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvidesGsonConverterFactoryFactory.create(builder.networkModule));
    this.providesRxJavaCallAdapterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvidesRxJavaCallAdapterFactoryFactory.create(builder.networkModule));
    this.providesOkhttpCacheProvider = DoubleCheck.provider(NetworkModule_ProvidesOkhttpCacheFactory.create(builder.networkModule, providesContextProvider));
    this.providesOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvidesOkHttpClientFactory.create(builder.networkModule, providesOkhttpCacheProvider, providesContextProvider));
    this.providesRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitFactory.create(builder.networkModule, providesGsonConverterFactoryProvider, providesRxJavaCallAdapterFactoryProvider, providesOkHttpClientProvider));
    this.providesOkhttp3DownloaderProvider = DoubleCheck.provider(ImageModule_ProvidesOkhttp3DownloaderFactory.create(builder.imageModule, providesOkHttpClientProvider));
    this.providesPicassoProvider = DoubleCheck.provider(ImageModule_ProvidesPicassoFactory.create(builder.imageModule, providesContextProvider, providesOkhttp3DownloaderProvider));
    this.providesSharedPreferencesProvider = DoubleCheck.provider(StorageModule_ProvidesSharedPreferencesFactory.create(builder.storageModule, providesContextProvider));
    this.schedulerProvider = DoubleCheck.provider(AppModule_SchedulerFactory.create(builder.appModule));
  }

  @Override
  public Context context() {
    return providesContextProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    return providesRetrofitProvider.get();
  }

  @Override
  public Picasso picasso() {
    return providesPicassoProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return providesSharedPreferencesProvider.get();
  }

  @Override
  public Scheduler scheduler() {
    return schedulerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private StorageModule storageModule;

    private ImageModule imageModule;

    private Builder() {
    }

    /**
     * Only AppModule is required; the other three modules fall back to new default instances.
     * Calling build() without appModule(...) throws IllegalStateException with the AppModule class
     * name.
     */
    public CoreComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (imageModule == null) {
        this.imageModule = new ImageModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      return new DaggerCoreComponent(this);
    }

    /**
     * Each setter rejects null at once through Preconditions.checkNotNull, so a null module fails
     * here rather than in build(). Calling a setter twice keeps the last value.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder imageModule(ImageModule imageModule) {
      this.imageModule = Preconditions.checkNotNull(imageModule);
      return this;
    }
  }
}
