/*
 * Builds the invoice-scan object graph for an InvoiceScanActivity. The ApiService and Scheduler
 * come from a SplashComponent, and InvoiceSModule turns them into the remote data source, the
 * repository and the view-model factory. The Builder requires a SplashComponent and supplies a
 * default InvoiceSModule. The constructor then runs initialize once to link the providers, and
 * inject pulls the finished factory into the activity.
 */
package com.iss.posmobile.scenes.invoiceScan.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.invoiceScan.InvoiceScanActivity;
import com.iss.posmobile.scenes.invoiceScan.InvoiceScanActivity_MembersInjector;
import com.iss.posmobile.scenes.invoiceScan.model.InvoiceSContract;
import com.iss.posmobile.scenes.invoiceScan.viewmodel.InvoiceSViewModelFactory;
import com.iss.posmobile.scenes.splash.di.SplashComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DaggerInvoiceSComponent implements InvoiceSComponent {
  private Provider<ApiService> apiServiceProvider;

  private Provider<InvoiceSContract.Remote> remoteDataProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<InvoiceSContract.Repository> registerRepoProvider;

  private Provider<InvoiceSViewModelFactory> viewModelFactoryProvider;

  private DaggerInvoiceSComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created before any provider that takes it as an argument, so this order must
   * hold. DoubleCheck caches the first result, so one component hands out a single Remote,
   * CompositeDisposable, Repository and view-model factory. The repository and the view-model
   * factory therefore share one CompositeDisposable. The two Splash providers are not wrapped, so
   * each of their get calls asks the SplashComponent again.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.apiServiceProvider = new SplashApiServiceProvider(builder.splashComponent);
    this.remoteDataProvider = DoubleCheck.provider(InvoiceSModule_RemoteDataFactory.create(builder.invoiceSModule, apiServiceProvider));
    this.schedulerProvider = new SplashSchedulerProvider(builder.splashComponent);
    this.compositeDisposableProvider = DoubleCheck.provider(InvoiceSModule_CompositeDisposableFactory.create(builder.invoiceSModule));
    this.registerRepoProvider = DoubleCheck.provider(InvoiceSModule_RegisterRepoFactory.create(builder.invoiceSModule, remoteDataProvider, schedulerProvider, compositeDisposableProvider));
    this.viewModelFactoryProvider = DoubleCheck.provider(InvoiceSModule_ViewModelFactoryFactory.create(builder.invoiceSModule, registerRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(InvoiceScanActivity invoiceScanActivity) {
    injectInvoiceScanActivity(invoiceScanActivity);
  }

  private InvoiceScanActivity injectInvoiceScanActivity(InvoiceScanActivity instance) {
    // The first inject builds the whole chain lazily. Later injects on the same component receive
    // the same cached factory.
    InvoiceScanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private InvoiceSModule invoiceSModule;

    private SplashComponent splashComponent;

    private Builder() {
    }

    /**
     * A missing module is replaced by a new InvoiceSModule. A missing SplashComponent throws
     * IllegalStateException, because both Splash providers read from it.
     */
    public InvoiceSComponent build() {
      if (invoiceSModule == null) {
        this.invoiceSModule = new InvoiceSModule();
      }
      if (splashComponent == null) {
        throw new IllegalStateException(SplashComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInvoiceSComponent(this);
    }

    public Builder invoiceSModule(InvoiceSModule invoiceSModule) {
      this.invoiceSModule = Preconditions.checkNotNull(invoiceSModule);
      return this;
    }

    public Builder splashComponent(SplashComponent splashComponent) {
      this.splashComponent = Preconditions.checkNotNull(splashComponent);
      return this;
    }
  }

  private static class SplashApiServiceProvider implements Provider<ApiService> {
    private final SplashComponent splashComponent;

    SplashApiServiceProvider(SplashComponent splashComponent) {
      this.splashComponent = splashComponent;
    }

    @Override
    public ApiService get() {
      // Reads from the SplashComponent on every call and throws NullPointerException if it returns
      // null.
      return Preconditions.checkNotNull(splashComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
