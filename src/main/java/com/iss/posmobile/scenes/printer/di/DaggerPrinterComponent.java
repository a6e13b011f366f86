/*
 * Builds the printer screen's object graph and fills a PrinterListActivity. The Builder collects a
 * PrinterModule, which defaults to a new one, and a required SplashComponent. The constructor then
 * wires providers in dependency order. ApiService and Scheduler come from the splash component,
 * while the module's remote data, CompositeDisposable, repository and view model factory are each
 * wrapped in DoubleCheck so they are made at most once per component. inject reads the cached view
 * model factory, and the first read builds the whole chain.
 */
package com.iss.posmobile.scenes.printer.di;

import com.iss.core.networking.Scheduler;
import com.iss.posmobile.commons.remote.ApiService;
import com.iss.posmobile.scenes.printer.PrinterListActivity;
import com.iss.posmobile.scenes.printer.PrinterListActivity_MembersInjector;
import com.iss.posmobile.scenes.printer.model.PrinterDataContract;
import com.iss.posmobile.scenes.printer.viewmodel.PrinterViewModelFactory;
import com.iss.posmobile.scenes.splash.di.SplashComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DaggerPrinterComponent implements PrinterComponent {
  private Provider<ApiService> apiServiceProvider;

  private Provider<PrinterDataContract.Remote> lpRemoteDataProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<CompositeDisposable> compositeDisposableProvider;

  private Provider<PrinterDataContract.Repository> lpRepoProvider;

  private Provider<PrinterViewModelFactory> prViewModelFactoryProvider;

  private DaggerPrinterComponent(Builder builder) {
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

    // This must be assigned before lpRepoProvider, which receives this field as an argument. Until
    // it is assigned the field is null, so moving it later would hand the repository factory a
    // null provider.
    this.lpRemoteDataProvider =
        DoubleCheck.provider(PrinterModule_LpRemoteDataFactory.create(builder.printerModule, apiServiceProvider));

    this.schedulerProvider =
        new SplashSchedulerProvider(builder.splashComponent);

    // One cached CompositeDisposable goes to both the repository and the view model factory, so
    // within this component they hold the same instance.
    this.compositeDisposableProvider =
        DoubleCheck.provider(PrinterModule_CompositeDisposableFactory.create(builder.printerModule));

    this.lpRepoProvider =
        DoubleCheck.provider(
            PrinterModule_LpRepoFactory.create(
                builder.printerModule, lpRemoteDataProvider, schedulerProvider, compositeDisposableProvider));

    // This is assigned last because it reads both lpRepoProvider and compositeDisposableProvider,
    // which must already be set.
    this.prViewModelFactoryProvider =
        DoubleCheck.provider(
            PrinterModule_PrViewModelFactoryFactory.create(
                builder.printerModule, lpRepoProvider, compositeDisposableProvider));
  }

  @Override
  public void inject(PrinterListActivity target) {
    injectPrinterListActivity(target);
  }

  /**
   * The first call creates the disposable, remote data source, repository and view model factory
   * in turn. Later calls, even for other activities injected by this component, receive the same
   * factory.
   */
  private PrinterListActivity injectPrinterListActivity(PrinterListActivity instance) {
    PrinterListActivity_MembersInjector.injectViewModelFactory(
        instance, prViewModelFactoryProvider.get());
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
    private PrinterModule printerModule;

    private SplashComponent splashComponent;

    private Builder() {}

    /**
     * The module is defaulted before the splash check, so a missing SplashComponent is the only
     * case in which build throws IllegalStateException.
     */
    public PrinterComponent build() {
      if (printerModule == null) {
        this.printerModule = new PrinterModule();
      }
      if (splashComponent == null) {
        throw new IllegalStateException(SplashComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPrinterComponent(this);
    }

    public Builder printerModule(PrinterModule printerModule) {
      // A null module is rejected here at once rather than left for build to replace with a
      // default.
      this.printerModule = Preconditions.checkNotNull(printerModule);
      return this;
    }

    public Builder splashComponent(SplashComponent splashComponent) {
      this.splashComponent = Preconditions.checkNotNull(splashComponent);
      return this;
    }
  }
}
