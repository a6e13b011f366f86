/*
 * Builds the register screen's object graph and fills a RegisterActivity. The Builder collects a
 * RegisterModule, which defaults to a new one, and a required SplashComponent. The constructor
 * then wires providers in dependency order. ApiService and Scheduler come from the splash
 * component, while the module's remote data, CompositeDisposable, repository and view model
 * factory are each wrapped in DoubleCheck so they are made at most once per component. inject
 * reads the cached view model factory, and the first read builds the whole chain.
 */
package com.iss.posmobile.scenes.register.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.register.RegisterActivity;
import com.iss.posmobile.scenes.register.RegisterActivity_MembersInjector;
import com.iss.posmobile.scenes.register.model.RegisterDataContract;
import com.iss.posmobile.scenes.register.viewmodel.RegisterViewModelFactory;
import com.iss.posmobile.scenes.splash.di.SplashComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<ApiService> apiServiceProvider;

  private Provider<RegisterDataContract.Remote> remoteDataProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<RegisterDataContract.Repository> registerRepoProvider;

  private Provider<RegisterViewModelFactory> registerViewModelFactoryProvider;

  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This provider is not cached: each get calls splashComponent.apiService() again, so any reuse
    // of the service depends on that method.
    this.apiServiceProvider =
        new SplashApiServiceProvider(builder.splashComponent);

    // This must be assigned before registerRepoProvider, which receives this field as an argument.
    // Until it is assigned the field is null, so moving it later would hand the repository factory
    // a null provider.
    this.remoteDataProvider =
        DoubleCheck.provider(
            RegisterModule_RemoteDataFactory.create(builder.registerModule, apiServiceProvider));

    this.schedulerProvider =
        new SplashSchedulerProvider(builder.splashComponent);

    // One cached CompositeDisposable goes to both the repository and the view model factory, so
    // within this component they hold the same instance.
    this.compositeDisposableProvider =
        DoubleCheck.provider(RegisterModule_CompositeDisposableFactory.create(builder.registerModule));

    this.registerRepoProvider =
        DoubleCheck.provider(
            RegisterModule_RegisterRepoFactory.create(
                builder.registerModule, remoteDataProvider, schedulerProvider, compositeDisposableProvider));

    // This is assigned last because it reads both registerRepoProvider and
    // compositeDisposableProvider, which must already be set.
    this.registerViewModelFactoryProvider =
        DoubleCheck.provider(
            RegisterModule_RegisterViewModelFactoryFactory.create(
                builder.registerModule, registerRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(RegisterActivity target) {
    injectRegisterActivity(target);
  }

  /**
   * The first call creates the disposable, remote data source, repository and view model factory
   * in turn. Later calls, even for other activities injected by this component, receive the same
   * factory.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectViewModelFactory(
        instance, registerViewModelFactoryProvider.get());
    return instance;
  }

  private static class SplashApiServiceProvider implements Provider<ApiService> {
    private final SplashComponent splashComponent;

    SplashApiServiceProvider(SplashComponent splashComponent) {
      this.splashComponent = splashComponent;
    }

    @Override
    public ApiService get() {
      // If the splash component returns null, this throws NullPointerException with the message
      // shown instead of passing null on.
      return Preconditions.checkNotNull(
          splashComponent.apiService(), "Cannot return null from a non-@Nullable component method");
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
          splashComponent.scheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private SplashComponent splashComponent;

    private Builder() {}

    /**
     * The module is defaulted before the splash check, so a missing SplashComponent is the only
     * case in which build throws IllegalStateException.
     */
    public RegisterComponent build() {
      if (registerModule == null) {
        this.registerModule = new RegisterModule();
      }
      if (splashComponent == null) {
        throw new IllegalStateException(SplashComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    public Builder registerModule(RegisterModule registerModule) {
      // A null module is rejected here at once rather than left for build to replace with a
      // default.
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder splashComponent(SplashComponent splashComponent) {
      this.splashComponent = Preconditions.checkNotNull(splashComponent);
      return this;
    }
  }
}
