/*
 * Wires the splash scene's dependencies: Retrofit feeds ApiService, which feeds the remote data
 * source, which with a Scheduler and a CompositeDisposable feeds the repository and then the
 * view-model factory. The Builder requires a CoreComponent, the only source of Retrofit and
 * Scheduler, and defaults the SplashModule. Bindings wrapped in DoubleCheck are built once per
 * component and then reused.
 */
package com.iss.posmobile.scenes.splash.di;

import com.iss.core.di.CoreComponent;
import com.iss.core.networking.Scheduler;
import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.splash.SplashActivity;
import com.iss.posmobile.scenes.splash.SplashActivity_MembersInjector;
import com.iss.posmobile.scenes.splash.model.SplashDataContract;
import com.iss.posmobile.scenes.splash.viewmodel.SplashViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSplashComponent implements SplashComponent {
  private CoreComponent coreComponent;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<SplashDataContract.Remote> remoteDataProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<SplashDataContract.Repository> splashRepoProvider;

  private Provider<SplashViewModelFactory> splashViewModelFactoryProvider;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before it is passed to a create call, because the factory keeps
   * the reference it receives; reordering would hand it null and fail on the first get().
   */
  private void initialize(final Builder builder) {
    // Uncached, but its only consumer is the cached ApiService provider, so retrofit() is read
    // once.
    this.retrofitProvider = new CoreComponentRetrofit(builder.coreComponent);
    this.apiServiceProvider = DoubleCheck.provider(SplashModule_ApiServiceFactory.create(builder.splashModule, retrofitProvider));
    this.coreComponent = builder.coreComponent;
    this.remoteDataProvider = DoubleCheck.provider(SplashModule_RemoteDataFactory.create(builder.splashModule, apiServiceProvider));
    this.schedulerProvider = new CoreComponentScheduler(builder.coreComponent);
    // A single CompositeDisposable per component, given to both the repository and the view-model
    // factory below, so both hold the same instance.
    this.compositeDisposableProvider =
        DoubleCheck.provider(SplashModule_CompositeDisposableFactory.create(builder.splashModule));
    this.splashRepoProvider = DoubleCheck.provider(SplashModule_SplashRepoFactory.create(builder.splashModule, remoteDataProvider, schedulerProvider, compositeDisposableProvider));
    this.splashViewModelFactoryProvider = DoubleCheck.provider(SplashModule_SplashViewModelFactoryFactory.create(builder.splashModule, splashRepoProvider, compositeDisposableProvider));
  }

  @Override
  public ApiService apiService() {
    return apiServiceProvider.get();
  }

  @Override
  public Scheduler scheduler() {
    // Reads straight from the CoreComponent rather than through schedulerProvider; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(coreComponent.scheduler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(SplashActivity target) {
    injectSplashActivity(target);
  }

  /**
   * The view-model factory is built lazily on first injection, and every later activity gets that
   * same instance.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectViewModelFactory(instance, splashViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * A missing SplashModule is replaced by a new default one, while a missing CoreComponent fails
     * with IllegalStateException naming its class.
     */
    public SplashComponent build() {
      if (splashModule == null) {
      this.splashModule = new SplashModule();
    }
      if (coreComponent == null) {
        throw new IllegalStateException(CoreComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }

  /**
   * Adapts the CoreComponent's retrofit() accessor to a Provider, calling it again on every get()
   * and throwing if it returns null.
   */
  private static class CoreComponentRetrofit implements Provider<Retrofit> {
    private final CoreComponent coreComponent;

    CoreComponentRetrofit(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(coreComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoreComponentScheduler implements Provider<Scheduler> {
    private final CoreComponent coreComponent;

    CoreComponentScheduler(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(coreComponent.scheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
