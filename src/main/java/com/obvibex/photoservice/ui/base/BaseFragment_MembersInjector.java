/*
 * Sets BaseFragment's injector and appLogger fields from two Dagger providers. injectMembers takes
 * one value from each provider, in that order, and passes it to a static setter that assigns the
 * field directly, so both fields must stay non-private and reachable from this package.
 */
package com.obvibex.photoservice.ui.base;

import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.logger.AppLogger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  // Held unresolved until injectMembers runs.
  private final Provider<Injector> injectorProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public BaseFragment_MembersInjector(Provider<Injector> injectorProvider,
      Provider<AppLogger> appLoggerProvider) {
    this.injectorProvider = injectorProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Injector> injectorProvider,
      Provider<AppLogger> appLoggerProvider) {
    return new BaseFragment_MembersInjector(injectorProvider, appLoggerProvider);
  }

  // Providers are queried on every call, so injecting twice asks them twice.
  @Override
  public void injectMembers(BaseFragment instance) {
    injectInjector(instance, injectorProvider.get());
    injectAppLogger(instance, appLoggerProvider.get());
  }

  @InjectedFieldSignature("com.obvibex.photoservice.ui.base.BaseFragment.injector")
  public static void injectInjector(BaseFragment instance, Injector injector) {
    instance.injector = injector;
  }

  // Plain assignment without a null check; any earlier value is overwritten.
  @InjectedFieldSignature("com.obvibex.photoservice.ui.base.BaseFragment.appLogger")
  public static void injectAppLogger(BaseFragment instance, AppLogger appLogger) {
    instance.appLogger = appLogger;
  }
}
