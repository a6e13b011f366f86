/*
 * Wires the analytics objects and injects them into AnalyticsActivity. The ApiService and the
 * Scheduler are not created here; they are forwarded from a SplashComponent, which the Builder
 * requires. Everything built from AnalyticsModule sits behind DoubleCheck, so the remote source,
 * CompositeDisposable, repository and view-model factory are each created once per component and
 * shared.
 */
package com.iss.posmobile.scenes.analytics.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.analytics.AnalyticsActivity;
import com.iss.posmobile.scenes.analytics.AnalyticsActivity_MembersInjector;
import com.iss.posmobile.scenes.analytics.model.AnalyticsDataContract;
import com.iss.posmobile.scenes.analytics.viewmodel.AnalyticsViewModelFactory;
import com.iss.posmobile.scenes.splash.di.SplashComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DaggerAnalyticsComponent implements AnalyticsComponent {
  /**
   * This provider does not memoize and asks SplashComponent again on each call. The memoized
   * remote source consumes it, so it is read only once per component.
   */
  private Provider<ApiService> apiServiceProvider;

  private Provider<AnalyticsDataContract.Remote> remoteDataProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<AnalyticsDataContract.Repository> registerRepoProvider;

  private Provider<AnalyticsViewModelFactory> viewModelFactoryProvider;

  private DaggerAnalyticsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order because each factory stores the provider references it is
   * given. The Scheduler and CompositeDisposable providers must exist before the repository line,
   * and the repository must exist before the view-model factory line.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider = new SplashApiServiceProvider(builder.splashComponent);
    this.remoteDataProvider = DoubleCheck.provider(AnalyticsModule_RemoteDataFactory.create(builder.analyticsModule, apiServiceProvider));
    this.schedulerProvider = new SplashSchedulerProvider(builder.splashComponent);
    this.compositeDisposableProvider = DoubleCheck.provider(AnalyticsModule_CompositeDisposableFactory.create(builder.analyticsModule));
    this.registerRepoProvider = DoubleCheck.provider(AnalyticsModule_RegisterRepoFactory.create(builder.analyticsModule, remoteDataProvider, schedulerProvider, compositeDisposableProvider));
    this.viewModelFactoryProvider = DoubleCheck.provider(AnalyticsModule_ViewModelFactoryFactory.create(builder.analyticsModule, registerRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(AnalyticsActivity activity) {
    injectAnalyticsActivity(activity);
  }

  /**
   * The field is written through the injector's static method using the memoized provider.
   * Repeated inject calls, even on different activities, receive the same
   * AnalyticsViewModelFactory from this component.
   */
  private AnalyticsActivity injectAnalyticsActivity(AnalyticsActivity instance) {
    AnalyticsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private SplashComponent splashComponent;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    /**
     * AnalyticsModule is optional and defaults to a new instance, while SplashComponent is
     * mandatory. Calling build() without splashComponent(...) throws IllegalStateException with
     * the SplashComponent class name.
     */
    public AnalyticsComponent build() {
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (splashComponent == null) {
        throw new IllegalStateException(SplashComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAnalyticsComponent(this);
    }

    public Builder splashComponent(SplashComponent splashComponent) {
      this.splashComponent = Preconditions.checkNotNull(splashComponent);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }
  }

  /**
   * Adapts SplashComponent.apiService() to a Provider and throws a NullPointerException with a
   * fixed message if the component returns null.
   */
  private static class SplashApiServiceProvider implements Provider<ApiService> {
    private final SplashComponent splashComponent;

    SplashApiServiceProvider(SplashComponent splashComponent) {
      this.splashComponent = splashComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(splashComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter for SplashComponent.scheduler(), which queries the component again on every
   * get() call.
   */
  private static class SplashSchedulerProvider implements Provider<Scheduler> {
    private final SplashComponent splashComponent;

    SplashSchedulerProvider(SplashComponent splashComponent) {
      this.splashComponent = splashComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(splashComponent.scheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
