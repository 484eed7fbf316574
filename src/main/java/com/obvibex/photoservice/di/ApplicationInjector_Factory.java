/*
 * Builds an ApplicationInjector around the Application from applicationProvider by calling its
 * constructor directly rather than a module method. The Singleton scope is metadata only: get()
 * runs the constructor every time and leaves caching to the component that holds this factory.
 */
package com.obvibex.photoservice.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ApplicationInjector_Factory implements Factory<ApplicationInjector> {
  private final Provider<Application> applicationProvider;

  public ApplicationInjector_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApplicationInjector get() {
    return newInstance(applicationProvider.get());
  }

  public static ApplicationInjector_Factory create(Provider<Application> applicationProvider) {
    return new ApplicationInjector_Factory(applicationProvider);
  }

  // A constructor cannot return null, so unlike the module-backed factories this result is not
  // passed through a null check.
  public static ApplicationInjector newInstance(Application application) {
    return new ApplicationInjector(application);
  }
}
