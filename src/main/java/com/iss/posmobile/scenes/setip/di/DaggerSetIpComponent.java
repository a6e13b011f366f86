/*
 * Assembles the dependencies of SetIpActivity. The builder gathers a SetIpModule and a parent
 * SplashComponent. initialize chains providers from the API service through remote data and the
 * repository to the view model factory, and inject writes that factory into the activity. The API
 * service and scheduler are fetched from the SplashComponent on each request. Remote data, the
 * CompositeDisposable, the repository and the view model factory are wrapped in DoubleCheck, so
 * each is built once per component and then shared.
 */
package com.iss.posmobile.scenes.setip.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.setip.SetIpActivity;
import com.iss.posmobile.scenes.setip.SetIpActivity_MembersInjector;
import com.iss.posmobile.scenes.setip.model.SetIpDataContract;
import com.iss.posmobile.scenes.setip.viewmodel.SetIpViewModelFactory;
import com.iss.posmobile.scenes.splash.di.SplashComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DaggerSetIpComponent implements SetIpComponent {
  private Provider<ApiService> apiServiceProvider;

  private Provider<SetIpDataContract.Remote> remoteDataProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<SetIpDataContract.Repository> setIpRepoProvider;

  private Provider<SetIpViewModelFactory> setIpViewModelFactoryProvider;

  private DaggerSetIpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run in dependency order because each create keeps the provider reference it is given; a
   * field read before its assignment would be stored as null and fail at the first get.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider = new SplashApiServiceProvider(builder.splashComponent);
    this.remoteDataProvider =
        DoubleCheck.provider(
            SetIpModule_RemoteDataFactory.create(builder.setIpModule, apiServiceProvider));
    this.schedulerProvider = new SplashSchedulerProvider(builder.splashComponent);
    // This single DoubleCheck provider is handed to both the repository and the view model
    // factory, so both receive the same CompositeDisposable.
    this.compositeDisposableProvider =
        DoubleCheck.provider(
            SetIpModule_CompositeDisposableFactory.create(builder.setIpModule));
    this.setIpRepoProvider =
        DoubleCheck.provider(
            SetIpModule_SetIpRepoFactory.create(
                builder.setIpModule,
                remoteDataProvider,
                schedulerProvider,
                compositeDisposableProvider));
    this.setIpViewModelFactoryProvider =
        DoubleCheck.provider(
            SetIpModule_SetIpViewModelFactoryFactory.create(
                builder.setIpModule, setIpRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(SetIpActivity activity) {
    injectSetIpActivity(activity);
  }

  /**
   * The first injection builds the whole chain through the providers; later injections from this
   * component reuse the cached view model factory.
   */
  private SetIpActivity injectSetIpActivity(SetIpActivity instance) {
    SetIpActivity_MembersInjector.injectViewModelFactory(
        instance, setIpViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Asks the parent component again on every get and throws a NullPointerException if it returns
   * null.
   */
  private static class SplashApiServiceProvider implements Provider<ApiService> {
    private final SplashComponent splashComponent;

    SplashApiServiceProvider(SplashComponent splashComponent) {
      this.splashComponent = splashComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          splashComponent.apiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SplashSchedulerProvider implements Provider<Scheduler> {
    private final SplashComponent splashComponent;

    SplashSchedulerProvider(SplashComponent splashComponent) {
      this.splashComponent = splashComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          splashComponent.scheduler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private SetIpModule setIpModule;

    private SplashComponent splashComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a default SetIpModule, but a missing SplashComponent is an
     * error because the API service and scheduler come only from it.
     */
    public SetIpComponent build() {
      if (setIpModule == null) {
        this.setIpModule = new SetIpModule();
      }
      if (splashComponent == null) {
        throw new IllegalStateException(
            SplashComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSetIpComponent(this);
    }

    public Builder setIpModule(SetIpModule setIpModule) {
      this.setIpModule = Preconditions.checkNotNull(setIpModule);
      return this;
    }

    public Builder splashComponent(SplashComponent splashComponent) {
      this.splashComponent = Preconditions.checkNotNull(splashComponent);
      return this;
    }
  }
}
