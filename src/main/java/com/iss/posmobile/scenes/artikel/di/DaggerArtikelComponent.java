/*
 * Wires the article screen's objects and injects the view-model factory into ArtikelActivity. The
 * Builder collects an ArtikelModule, made with its no-argument constructor when none is given, and
 * a required SplashComponent. build passes both to initialize, which chains providers so that
 * ApiService and Scheduler come from the SplashComponent, feed the remote data and the repository,
 * and end in the ArtikelViewModelFactory. Remote data, the composite disposable, the repository
 * and the view-model factory are each wrapped in DoubleCheck, so one component creates each at
 * most once and every activity it injects gets the same factory.
 */
package com.iss.posmobile.scenes.artikel.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.artikel.ArtikelActivity;
import com.iss.posmobile.scenes.artikel.ArtikelActivity_MembersInjector;
import com.iss.posmobile.scenes.artikel.model.ArtikelDataContract;
import com.iss.posmobile.scenes.artikel.viewmodel.ArtikelViewModelFactory;
import com.iss.posmobile.scenes.splash.di.SplashComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DaggerArtikelComponent implements ArtikelComponent {
  private Provider<ApiService> apiServiceProvider;

  private Provider<ArtikelDataContract.Remote> remoteDataProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<ArtikelDataContract.Repository> registerRepoProvider;

  private Provider<ArtikelViewModelFactory> artikelViewModelFactoryProvider;

  private DaggerArtikelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones assigned on earlier lines, so moving a line
   * above its inputs would pass null providers into the factories. Nothing is created here;
   * objects are made on the first get.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider = new SplashComponentApiServiceProvider(builder.splashComponent);
    this.remoteDataProvider = DoubleCheck.provider(ArtikelModule_RemoteDataFactory.create(builder.artikelModule, apiServiceProvider));
    this.schedulerProvider = new SplashComponentSchedulerProvider(builder.splashComponent);
    // This one cached disposable goes to both the repository and the view-model factory below, so
    // both hold the same instance.
    this.compositeDisposableProvider = DoubleCheck.provider(ArtikelModule_CompositeDisposableFactory.create(builder.artikelModule));
    this.registerRepoProvider = DoubleCheck.provider(ArtikelModule_RegisterRepoFactory.create(builder.artikelModule, remoteDataProvider, schedulerProvider, compositeDisposableProvider));
    this.artikelViewModelFactoryProvider = DoubleCheck.provider(ArtikelModule_ArtikelViewModelFactoryFactory.create(builder.artikelModule, registerRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(ArtikelActivity artikelActivity) {
    injectArtikelActivity(artikelActivity);
  }

  private ArtikelActivity injectArtikelActivity(ArtikelActivity instance) {
    // The first injection sets off the whole chain: view-model factory, repository, remote data,
    // and the ApiService and scheduler from the splash component. Later injections reuse the
    // cached results.
    ArtikelActivity_MembersInjector.injectViewModelFactory(instance, artikelViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private ArtikelModule artikelModule;

    private SplashComponent splashComponent;

    private Builder() {
    }

    public ArtikelComponent build() {
      // A missing module is replaced silently, but a missing SplashComponent fails here with
      // IllegalStateException rather than later inside a provider.
      if (artikelModule == null) {
        this.artikelModule = new ArtikelModule();
      }
      if (splashComponent == null) {
        throw new IllegalStateException(SplashComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerArtikelComponent(this);
    }

    public Builder artikelModule(ArtikelModule artikelModule) {
      this.artikelModule = Preconditions.checkNotNull(artikelModule);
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
