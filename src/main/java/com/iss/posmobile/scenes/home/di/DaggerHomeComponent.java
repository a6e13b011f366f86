/*
 * Assembles the home screen's objects and injects the view-model factory into HomeActivity.
 * Builder takes a HomeModule, defaulting to a new one, and a mandatory SplashComponent. initialize
 * then links providers so the SplashComponent's ApiService and Scheduler feed the remote data, the
 * repository and finally the HomeViewModelFactory. Remote data, the composite disposable, the
 * repository and the view-model factory are wrapped in DoubleCheck, so within one component each
 * is built at most once and shared by every injected activity.
 */
package com.iss.posmobile.scenes.home.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.home.HomeActivity;
import com.iss.posmobile.scenes.home.HomeActivity_MembersInjector;
import com.iss.posmobile.scenes.home.model.HomeDataContract;
import com.iss.posmobile.scenes.home.viewmodel.HomeViewModelFactory;
import com.iss.posmobile.scenes.splash.di.SplashComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<ApiService> apiServiceProvider;

  private Provider<HomeDataContract.Remote> remoteDataProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<HomeDataContract.Repository> registerRepoProvider;

  private Provider<HomeViewModelFactory> homeViewModelFactoryProvider;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order; each factory captures the provider fields set above it,
   * so reordering would hand it a null provider. No object is built until a provider's get runs.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider = new SplashComponentApiServiceProvider(builder.splashComponent);
    this.remoteDataProvider = DoubleCheck.provider(HomeModule_RemoteDataFactory.create(builder.homeModule, apiServiceProvider));
    this.schedulerProvider = new SplashComponentSchedulerProvider(builder.splashComponent);
    // This single cached disposable is passed to both the repository and the view-model factory,
    // so they share it.
    this.compositeDisposableProvider = DoubleCheck.provider(HomeModule_CompositeDisposableFactory.create(builder.homeModule));
    this.registerRepoProvider = DoubleCheck.provider(HomeModule_RegisterRepoFactory.create(builder.homeModule, remoteDataProvider, schedulerProvider, compositeDisposableProvider));
    this.homeViewModelFactoryProvider = DoubleCheck.provider(HomeModule_HomeViewModelFactoryFactory.create(builder.homeModule, registerRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  private HomeActivity injectHomeActivity(HomeActivity instance) {
    // Fetching the factory here resolves the whole chain on first use; later injections reuse the
    // cached instances.
    HomeActivity_MembersInjector.injectViewModelFactory(instance, homeViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeModule homeModule;

    private SplashComponent splashComponent;

    private Builder() {
    }

    public HomeComponent build() {
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      // Without a SplashComponent the two splash-backed providers would have nothing to read from,
      // so build throws IllegalStateException now.
      if (splashComponent == null) {
        throw new IllegalStateException(SplashComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder splashComponent(SplashComponent splashComponent) {
      this.splashComponent = Preconditions.checkNotNull(splashComponent);
      return this;
    }
  }

  private static class SplashComponentApiServiceProvider implements Provider<ApiService> {
    private final SplashComponent splashComponent;

    SplashComponentApiServiceProvider(SplashComponent splashComponent) {
      this.splashComponent = splashComponent;
    }

    @Override
    public ApiService get() {
      // Each call goes back to the splash component because this provider does not cache; a null
      // from apiService throws a NullPointerException.
      return Preconditions.checkNotNull(splashComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SplashComponentSchedulerProvider implements Provider<Scheduler> {
    private final SplashComponent splashComponent;

    SplashComponentSchedulerProvider(SplashComponent splashComponent) {
      this.splashComponent = splashComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(splashComponent.scheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
