/*
 * Builds CheckoutViewModel instances from six providers, one per constructor argument. get()
 * fetches a value from every provider and hands them to newInstance, which calls the constructor;
 * create only wraps the providers in a new factory. Each get() yields a new view model, so the
 * constructor's preference reads and decryption run again for every instance.
 */
package com.obvibex.photoservice.checkout;

import android.app.Application;

import com.obvibex.photoservice.CountryCodeConverter;
import com.obvibex.photoservice.checkout.util.UploadServiceHelper;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.core.coroutines.UiDispatchers;
import com.obvibex.photoservice.tracking.AppTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  /**
   * Kept as providers, so values are resolved on each get() call rather than when the factory is
   * built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppTracker> appTrackerProvider;

  private final Provider<UiDispatchers> uiDispatchersProvider;

  private final Provider<CountryCodeConverter> countryCodeConverterProvider;

  private final Provider<UtilsInterface> utilsInterfaceProvider;

  private final Provider<UploadServiceHelper> uploadServiceHelperProvider;

  public CheckoutViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppTracker> appTrackerProvider, Provider<UiDispatchers> uiDispatchersProvider,
      Provider<CountryCodeConverter> countryCodeConverterProvider,
      Provider<UtilsInterface> utilsInterfaceProvider,
      Provider<UploadServiceHelper> uploadServiceHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.appTrackerProvider = appTrackerProvider;
    this.uiDispatchersProvider = uiDispatchersProvider;
    this.countryCodeConverterProvider = countryCodeConverterProvider;
    this.utilsInterfaceProvider = utilsInterfaceProvider;
    this.uploadServiceHelperProvider = uploadServiceHelperProvider;
  }

  /**
   * Asks all six providers in constructor order on every call. Nothing is cached here, so any
   * reuse of a view model has to come from the caller.
   */
  @Override
  public CheckoutViewModel get() {
    return newInstance(applicationProvider.get(), appTrackerProvider.get(), uiDispatchersProvider.get(), countryCodeConverterProvider.get(), utilsInterfaceProvider.get(), uploadServiceHelperProvider.get());
  }

  /**
   * Only forwards to the constructor; every parameter has a distinct type, so a swapped argument
   * fails to compile.
   */
  public static CheckoutViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppTracker> appTrackerProvider, Provider<UiDispatchers> uiDispatchersProvider,
      Provider<CountryCodeConverter> countryCodeConverterProvider,
      Provider<UtilsInterface> utilsInterfaceProvider,
      Provider<UploadServiceHelper> uploadServiceHelperProvider) {
    return new CheckoutViewModel_Factory(applicationProvider, appTrackerProvider, uiDispatchersProvider, countryCodeConverterProvider, utilsInterfaceProvider, uploadServiceHelperProvider);
  }

  /**
   * Skips the providers entirely, so it can build a view model from plain objects, for example in
   * a test.
   */
  public static CheckoutViewModel newInstance(Application application, AppTracker appTracker,
      UiDispatchers uiDispatchers, CountryCodeConverter countryCodeConverter,
      UtilsInterface utilsInterface, UploadServiceHelper uploadServiceHelper) {
    return new CheckoutViewModel(application, appTracker, uiDispatchers, countryCodeConverter, utilsInterface, uploadServiceHelper);
  }
}
