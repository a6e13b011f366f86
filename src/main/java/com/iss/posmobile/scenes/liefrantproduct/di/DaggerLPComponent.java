/*
 * Wires the object graph behind LiefrantProductActivity from a LiefrantModule and a
 * SplashComponent. Providers run from the ApiService through the Liefrant remote source and
 * repository to the LPViewModelFactory, which inject sets on the activity. The remote source,
 * CompositeDisposable, repository and view-model factory are memoized per component with
 * DoubleCheck, so the repository and factory receive the same disposable. ApiService and Scheduler
 * are re-read from the SplashComponent on each request. build() must have a SplashComponent; the
 * module is optional.
 */
package com.iss.posmobile.scenes.liefrantproduct.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.liefrantproduct.LiefrantProductActivity;
import com.iss.posmobile.scenes.liefrantproduct.LiefrantProductActivity_MembersInjector;
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantDataContract;
import com.iss.posmobile.scenes.liefrantproduct.viewmodel.LPViewModelFactory;
import com.iss.posmobile.scenes.splash.di.SplashComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerLPComponent implements LPComponent {
  private Provider<ApiService> apiServiceProvider;
  private Provider<LiefrantDataContract.Remote> lpRemoteDataProvider;
  private Provider<Scheduler> schedulerProvider;
  private Provider<CompositeDisposable> compositeDisposableProvider;
  private Provider<LiefrantDataContract.Repository> lpRepoProvider;
  private Provider<LPViewModelFactory> lpViewModelFactoryProvider;

  private DaggerLPComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Unmemoized: each request goes back to SplashComponent.apiService().
    this.apiServiceProvider = new SplashComponentApiServiceProvider(builder.splashComponent);
    // Memoized, so the ApiService is requested only once, when the remote source is first needed.
    this.lpRemoteDataProvider =
        DoubleCheck.provider(
            LiefrantModule_LpRemoteDataFactory.create(builder.liefrantModule, apiServiceProvider));
    // Must be assigned before lpRepoProvider below, which captures this reference.
    this.schedulerProvider = new SplashComponentSchedulerProvider(builder.splashComponent);
    this.compositeDisposableProvider =
        DoubleCheck.provider(LiefrantModule_CompositeDisposableFactory.create(builder.liefrantModule));
    // Depends on the three providers above being set; reordering these assignments would pass null
    // providers and fail at the first get().
    this.lpRepoProvider =
        DoubleCheck.provider(
            LiefrantModule_LpRepoFactory.create(
                builder.liefrantModule,
                lpRemoteDataProvider,
                schedulerProvider,
                compositeDisposableProvider));
    // Reuses the memoized repository and disposable providers, so the activity's factory works
    // with the same repository and disposable instances.
    this.lpViewModelFactoryProvider =
        DoubleCheck.provider(
            LiefrantModule_LpViewModelFactoryFactory.create(
                builder.liefrantModule, lpRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(LiefrantProductActivity lpActivity) {
    injectLiefrantProductActivity(lpActivity);
  }

  private LiefrantProductActivity injectLiefrantProductActivity(LiefrantProductActivity instance) {
    // The first call builds the whole chain; later injections through this component get the same
    // LPViewModelFactory instance.
    LiefrantProductActivity_MembersInjector.injectViewModelFactory(
        instance, lpViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private LiefrantModule liefrantModule;
    private SplashComponent splashComponent;

    private Builder() {}

    /**
     * An unset module is replaced by a default LiefrantModule, but an unset SplashComponent throws
     * IllegalStateException naming that type.
     */
    public LPComponent build() {
      if (liefrantModule == null) {
        this.liefrantModule = new LiefrantModule();
      }
      if (splashComponent == null) {
        throw new IllegalStateException(SplashComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLPComponent(this);
    }

    public Builder liefrantModule(LiefrantModule liefrantModule) {
      // Null is rejected here with NullPointerException rather than falling back to the default
      // module.
      this.liefrantModule = Preconditions.checkNotNull(liefrantModule);
      return this;
    }

    public Builder splashComponent(SplashComponent splashComponent) {
      this.splashComponent = Preconditions.checkNotNull(splashComponent);
      return this;
    }
  }

  /**
   * Bridges SplashComponent.apiService() to a Provider and turns a null result into
   * NullPointerException at request time.
   */
  private static class SplashComponentApiServiceProvider implements Provider<ApiService> {
    private final SplashComponent splashComponent;

    SplashComponentApiServiceProvider(SplashComponent splashComponent) {
      this.splashComponent = splashComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          splashComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Bridges SplashComponent.scheduler() the same way, with the same null check on every get().
   */
  private static class SplashComponentSchedulerProvider implements Provider<Scheduler> {
    private final SplashComponent splashComponent;

    SplashComponentSchedulerProvider(SplashComponent splashComponent) {
      this.splashComponent = splashComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(
          splashComponent.scheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
