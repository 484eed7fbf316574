/*
 * Builds ProductViewModel instances for dependency injection. The constructor, or the static
 * create, keeps one Provider for each constructor argument. Each get call asks every provider for
 * its value at that moment and passes the four values to newInstance, which calls the
 * ProductViewModel constructor. Providers are resolved on every get and not when the factory is
 * made, so the providers alone decide whether values are shared or fresh.
 */
package com.obvibex.photoservice.viewmodel;

import android.app.Application;

import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.providers.UserImageResolutionChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductViewModel_Factory implements Factory<ProductViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserImageResolutionChecker> userImageResolutionCheckerProvider;

  private final Provider<ObvibexApi> obvibexApiProvider;

  private final Provider<UtilsInterface> utilsInterfaceProvider;

  public ProductViewModel_Factory(Provider<Application> applicationProvider, Provider<UserImageResolutionChecker> userImageResolutionCheckerProvider, Provider<ObvibexApi> obvibexApiProvider, Provider<UtilsInterface> utilsInterfaceProvider) {
    this.applicationProvider = applicationProvider;
    this.userImageResolutionCheckerProvider = userImageResolutionCheckerProvider;
    this.obvibexApiProvider = obvibexApiProvider;
    this.utilsInterfaceProvider = utilsInterfaceProvider;
  }

  @Override
  public ProductViewModel get() {
    // The argument order must match the ProductViewModel constructor. A change to that constructor
    // needs matching changes here, in newInstance and in the fields.
    return newInstance(applicationProvider.get(), userImageResolutionCheckerProvider.get(), obvibexApiProvider.get(), utilsInterfaceProvider.get());
  }

  public static ProductViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<UserImageResolutionChecker> userImageResolutionCheckerProvider,
      Provider<ObvibexApi> obvibexApiProvider,
      Provider<UtilsInterface> utilsInterfaceProvider) {
    return new ProductViewModel_Factory(applicationProvider, userImageResolutionCheckerProvider, obvibexApiProvider, utilsInterfaceProvider);
  }

  /**
   * Builds a ProductViewModel from ready values, without going through the providers.
   */
  public static ProductViewModel newInstance(Application application,
      UserImageResolutionChecker userImageResolutionChecker, ObvibexApi obvibexApi,
      UtilsInterface utilsInterface) {
    return new ProductViewModel(application, userImageResolutionChecker, obvibexApi, utilsInterface);
  }
}
