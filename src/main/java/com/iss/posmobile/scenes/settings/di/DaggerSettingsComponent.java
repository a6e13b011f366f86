/*
 * Assembles the dependencies of SettingsActivity. The builder gathers a SettingsModule and a
 * parent SplashComponent. initialize links providers from the API service through remote data and
 * the repository to the view model factory, and inject stores that factory on the activity. The
 * API service and scheduler are fetched from the SplashComponent on each request. Remote data, the
 * CompositeDisposable, the repository and the view model factory are DoubleCheck-wrapped, so each
 * is created once per component, and the repository and view model factory share one
 * CompositeDisposable.
 */
package com.iss.posmobile.scenes.settings.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.settings.SettingsActivity;
import com.iss.posmobile.scenes.settings.SettingsActivity_MembersInjector;
import com.iss.posmobile.scenes.settings.model.SettingsDataContract;
import com.iss.posmobile.scenes.settings.viewmodel.SettingsViewModelFactory;
import com.iss.posmobile.scenes.splash.di.SplashComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
  private Provider<ApiService> apiServiceProvider;

  private Provider<SettingsDataContract.Remote> remoteDataProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<SettingsDataContract.Repository> registerRepoProvider;

  private Provider<SettingsViewModelFactory> viewModelFactoryProvider;

  private DaggerSettingsComponent(Builder builder) {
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
            SettingsModule_RemoteDataFactory.create(builder.settingsModule, apiServiceProvider));
    this.schedulerProvider = new SplashSchedulerProvider(builder.splashComponent);
    // This one DoubleCheck provider feeds both the repository and the view model factory, which
    // therefore hold the same CompositeDisposable.
    this.compositeDisposableProvider =
        DoubleCheck.provider(
            SettingsModule_CompositeDisposableFactory.create(builder.settingsModule));
    this.registerRepoProvider =
        DoubleCheck.provider(
            SettingsModule_RegisterRepoFactory.create(
                builder.settingsModule,
                remoteDataProvider,
                schedulerProvider,
                compositeDisposableProvider));
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            SettingsModule_ViewModelFactoryFactory.create(
                builder.settingsModule, registerRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  /**
   * The first injection builds the whole chain through the providers; later injections from this
   * component reuse the cached view model factory.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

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

  /**
   * Each get asks the parent component again and throws a NullPointerException if it returns null.
   */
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
    private SettingsModule settingsModule;

    private SplashComponent splashComponent;

    private Builder() {}

    /**
     * Without an explicit module a default SettingsModule is created, but the SplashComponent has
     * no fallback because the API service and scheduler come only from it.
     */
    public SettingsComponent build() {
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (splashComponent == null) {
        throw new IllegalStateException(
            SplashComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    /**
     * Null is rejected here at once rather than later in build.
     */
    public Builder splashComponent(SplashComponent splashComponent) {
      this.splashComponent = Preconditions.checkNotNull(splashComponent);
      return this;
    }
  }
}
