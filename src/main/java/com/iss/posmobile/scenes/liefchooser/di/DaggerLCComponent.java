/*
 * Wires the object graph behind LiefChooserFragment. The Builder collects an LCModule and a
 * SplashComponent, and initialize chains providers from the ApiService through the remote source
 * and repository to the LCViewModelFactory. inject then hands that factory to the fragment.
 * ApiService and Scheduler are fetched from the SplashComponent on every get(), while the remote
 * source, CompositeDisposable, repository and view-model factory are each wrapped in DoubleCheck,
 * so each is built at most once per component instance and the repository and view-model factory
 * share one CompositeDisposable.
 */
package com.iss.posmobile.scenes.liefchooser.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.liefchooser.LiefChooserFragment;
import com.iss.posmobile.scenes.liefchooser.LiefChooserFragment_MembersInjector;
import com.iss.posmobile.scenes.liefchooser.model.LCDataContract;
import com.iss.posmobile.scenes.liefchooser.viewmodel.LCViewModelFactory;
import com.iss.posmobile.scenes.splash.di.SplashComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerLCComponent implements LCComponent {
  private Provider<ApiService> apiServiceProvider;
  private Provider<LCDataContract.Remote> remoteDataProvider;
  private Provider<Scheduler> schedulerProvider;
  private Provider<CompositeDisposable> compositeDisposableProvider;
  private Provider<LCDataContract.Repository> registerRepoProvider;
  private Provider<LCViewModelFactory> viewModelFactoryProvider;

  private DaggerLCComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // No DoubleCheck here, so every get() asks the SplashComponent again.
    this.apiServiceProvider = new SplashComponentApiServiceProvider(builder.splashComponent);
    this.remoteDataProvider =
        DoubleCheck.provider(LCModule_RemoteDataFactory.create(builder.lCModule, apiServiceProvider));
    this.schedulerProvider = new SplashComponentSchedulerProvider(builder.splashComponent);
    this.compositeDisposableProvider =
        DoubleCheck.provider(LCModule_CompositeDisposableFactory.create(builder.lCModule));
    // Order matters: the three providers passed in must already be assigned, because the factory
    // keeps these references, and a null one would only surface as a NullPointerException at
    // get().
    this.registerRepoProvider =
        DoubleCheck.provider(LCModule_RegisterRepoFactory.create(builder.lCModule, remoteDataProvider,
            schedulerProvider, compositeDisposableProvider));
    this.viewModelFactoryProvider =
        DoubleCheck.provider(LCModule_ViewModelFactoryFactory.create(builder.lCModule, registerRepoProvider,
            compositeDisposableProvider));
  }

  @Override
  public void inject(LiefChooserFragment registerFragment) {
    injectLiefChooserFragment(registerFragment);
  }

  private LiefChooserFragment injectLiefChooserFragment(LiefChooserFragment instance) {
    // The first get() is where the chain actually runs, building the factory, repository, remote
    // source and disposable. Later injections through the same component reuse them.
    LiefChooserFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private LCModule lCModule;
    private SplashComponent splashComponent;

    private Builder() {}

    /**
     * A missing module falls back to a default LCModule, but a missing SplashComponent has no
     * default and fails the build with IllegalStateException.
     */
    public LCComponent build() {
      if (lCModule == null) {
        this.lCModule = new LCModule();
      }
      if (splashComponent == null) {
        throw new IllegalStateException(
            SplashComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLCComponent(this);
    }

    public Builder lCModule(LCModule lCModule) {
      // Null is rejected at once with NullPointerException, so only a module that was never set
      // reaches the default in build().
      this.lCModule = Preconditions.checkNotNull(lCModule);
      return this;
    }

    public Builder splashComponent(SplashComponent splashComponent) {
      this.splashComponent = Preconditions.checkNotNull(splashComponent);
      return this;
    }
  }

  /**
   * Adapts SplashComponent.apiService() to a Provider; a null return becomes a
   * NullPointerException at get() time, not at build time.
   */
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

  /**
   * Same adapter for SplashComponent.scheduler(), with the same null check on each get().
   */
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
