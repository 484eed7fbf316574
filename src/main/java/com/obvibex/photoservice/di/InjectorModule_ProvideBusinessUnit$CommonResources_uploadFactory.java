/*
 * Determines the BusinessUnitType by passing both the Application and a UtilsInterface to
 * InjectorModule, which chooses the value. Each get() resolves the two dependencies in order,
 * Application first and then UtilsInterface, and calls the module with both. No result is kept
 * between calls. A null from the module throws NullPointerException.
 */
package com.obvibex.photoservice.di;

import android.app.Application;

import com.obvibex.photoservice.controller.UtilsInterface;
import com.obvibex.photoservice.model.BusinessUnitType;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InjectorModule_ProvideBusinessUnit$CommonResources_uploadFactory implements Factory<BusinessUnitType> {
  private final Provider<Application> applicationProvider;

  // The second dependency is also held as a Provider, so it is resolved on each get() alongside
  // applicationProvider rather than at construction.
  private final Provider<UtilsInterface> utilsInterfaceProvider;

  public InjectorModule_ProvideBusinessUnit$CommonResources_uploadFactory(
      Provider<Application> applicationProvider,
      Provider<UtilsInterface> utilsInterfaceProvider) {
    this.applicationProvider = applicationProvider;
    this.utilsInterfaceProvider = utilsInterfaceProvider;
  }

  @Override
  public BusinessUnitType get() {
    // The arguments follow the module method's signature, Application then UtilsInterface. Because
    // the two provider types differ, swapping them would not compile.
    return provideBusinessUnit$CommonResources_upload(applicationProvider.get(), utilsInterfaceProvider.get());
  }

  public static InjectorModule_ProvideBusinessUnit$CommonResources_uploadFactory create(
      Provider<Application> applicationProvider, Provider<UtilsInterface> utilsInterfaceProvider) {
    return new InjectorModule_ProvideBusinessUnit$CommonResources_uploadFactory(applicationProvider, utilsInterfaceProvider);
  }

  public static BusinessUnitType provideBusinessUnit$CommonResources_upload(Application application,
      UtilsInterface utilsInterface) {
    return Preconditions.checkNotNullFromProvides(InjectorModule.INSTANCE.provideBusinessUnit$CommonResources_upload(application, utilsInterface));
  }
}
