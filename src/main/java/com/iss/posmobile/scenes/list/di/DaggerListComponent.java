/*
 * Wires the dependencies ItemListActivity needs and injects them. Builder takes a required
 * SplashComponent, which supplies the API service and scheduler, and a ListModule, which is
 * defaulted when absent. The constructor chains module providers from remote data through the
 * repository to the ListViewModelFactory that inject sets on the activity. Every module-backed
 * provider caches its first value, so one component builds each of those objects at most once.
 */
package com.iss.posmobile.scenes.list.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.list.ItemListActivity;
import com.iss.posmobile.scenes.list.ItemListActivity_MembersInjector;
import com.iss.posmobile.scenes.list.model.ListDataContract;
import com.iss.posmobile.scenes.list.viewmodel.ListViewModelFactory;
import com.iss.posmobile.scenes.splash.di.SplashComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DaggerListComponent implements ListComponent {
  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<ListDataContract.Remote> remoteDataProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<ListDataContract.Repository> registerRepoProvider;

  private Provider<ListViewModelFactory> loginViewModelFactoryProvider;

  private DaggerListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the provider references passed to it, so a
   * provider must be assigned before a later line passes it on. Moving a line up would capture
   * null and fail with NullPointerException on the first get().
   */
  private void initialize(final Builder builder) {
    // This provider is not cached, and each get() asks SplashComponent again. It is only read when
    // remoteDataProvider first builds its value, because that provider is cached.
    this.apiServiceProvider =
        new com_iss_posmobile_scenes_splash_di_SplashComponent_apiService(builder.splashComponent);
    this.remoteDataProvider =
        DoubleCheck.provider(ListModule_RemoteDataFactory.create(builder.listModule, apiServiceProvider));
    this.schedulerProvider =
        new com_iss_posmobile_scenes_splash_di_SplashComponent_scheduler(builder.splashComponent);
    this.compositeDisposableProvider =
        DoubleCheck.provider(ListModule_CompositeDisposableFactory.create(builder.listModule));
    // The repository and the view-model factory below both draw from compositeDisposableProvider,
    // which is cached. They therefore share one CompositeDisposable instance.
    this.registerRepoProvider =
        DoubleCheck.provider(
            ListModule_RegisterRepoFactory.create(
                builder.listModule,
                remoteDataProvider,
                schedulerProvider,
                compositeDisposableProvider));
    this.loginViewModelFactoryProvider =
        DoubleCheck.provider(
            ListModule_LoginViewModelFactoryFactory.create(
                builder.listModule, registerRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(ItemListActivity activity) {
    injectItemListActivity(activity);
  }

  /**
   * The first get() triggers the whole chain: factory, repository, remote data, API service,
   * scheduler and CompositeDisposable are built in turn. Later injections from this component
   * reuse the cached factory.
   */
  private ItemListActivity injectItemListActivity(ItemListActivity instance) {
    ItemListActivity_MembersInjector.injectViewModelFactory(
        instance, loginViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Adapts SplashComponent.apiService() to a Provider. A null result becomes a
   * NullPointerException carrying the given message instead of being passed on.
   */
  private static class com_iss_posmobile_scenes_splash_di_SplashComponent_apiService
      implements Provider<ApiService> {
    private final SplashComponent splashComponent;

    com_iss_posmobile_scenes_splash_di_SplashComponent_apiService(SplashComponent splashComponent) {
      this.splashComponent = splashComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          splashComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for SplashComponent.scheduler(). The null check runs on every get(), since this
   * provider is not cached.
   */
  private static class com_iss_posmobile_scenes_splash_di_SplashComponent_scheduler
      implements Provider<Scheduler> {
    private final SplashComponent splashComponent;

    com_iss_posmobile_scenes_splash_di_SplashComponent_scheduler(
        SplashComponent splashComponent) {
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
    private ListModule listModule;

    private SplashComponent splashComponent;

    private Builder() {}

    /**
     * An unset listModule falls back to a new ListModule. splashComponent has no default, so build
     * throws IllegalStateException naming SplashComponent if it was never supplied.
     */
    public ListComponent build() {
      if (listModule == null) {
        this.listModule = new ListModule();
      }
      if (splashComponent == null) {
        throw new IllegalStateException(SplashComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListComponent(this);
    }

    public Builder listModule(ListModule listModule) {
      this.listModule = Preconditions.checkNotNull(listModule);
      return this;
    }

    public Builder splashComponent(SplashComponent splashComponent) {
      this.splashComponent = Preconditions.checkNotNull(splashComponent);
      return this;
    }
  }
}
