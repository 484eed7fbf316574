/*
 * Sets App's appInjector field. injectMembers fetches a value from the stored Provider on each
 * call and passes it to the static injectAppInjector, which writes the field directly, so that
 * field must be reachable from this package.
 */
package com.obvibex.photoservice;

import com.obvibex.photoservice.di.AppInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * A Provider is kept instead of a value, so each injection asks for one at that moment; whether
   * the instance is shared depends on its binding's scope.
   */
  private final Provider<AppInjector> appInjectorProvider;

  public App_MembersInjector(Provider<AppInjector> appInjectorProvider) {
    this.appInjectorProvider = appInjectorProvider;
  }

  public static MembersInjector<App> create(Provider<AppInjector> appInjectorProvider) {
    return new App_MembersInjector(appInjectorProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectAppInjector(instance, appInjectorProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("com.obvibex.photoservice.App.appInjector")
  public static void injectAppInjector(App instance, AppInjector appInjector) {
    instance.appInjector = appInjector;
  }
}
