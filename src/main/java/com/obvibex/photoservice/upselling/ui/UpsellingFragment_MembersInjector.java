/*
 * Fills UpsellingFragment's injected fields from three providers. The injector and logger fields
 * are set through BaseFragment_MembersInjector's static helpers, and the navigator field is set
 * here. create() stores the providers once, and injectMembers() resolves each of them again on
 * every call.
 */
package com.obvibex.photoservice.upselling.ui;

import com.obvibex.photoservice.controller.Navigator;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class UpsellingFragment_MembersInjector implements MembersInjector<UpsellingFragment> {
  private final Provider<Injector> injectorProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<Navigator> navigatorProvider;

  public UpsellingFragment_MembersInjector(Provider<Injector> injectorProvider,
      Provider<AppLogger> appLoggerProvider, Provider<Navigator> navigatorProvider) {
    this.injectorProvider = injectorProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<UpsellingFragment> create(Provider<Injector> injectorProvider,
      Provider<AppLogger> appLoggerProvider, Provider<Navigator> navigatorProvider) {
    return new UpsellingFragment_MembersInjector(injectorProvider, appLoggerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(UpsellingFragment instance) {
    // The base-class fields are set first, then the fragment's own navigator; each value comes
    // from a fresh provider lookup, so the binding scope decides whether it is shared.
    BaseFragment_MembersInjector.injectInjector(instance, injectorProvider.get());
    BaseFragment_MembersInjector.injectAppLogger(instance, appLoggerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  @InjectedFieldSignature("com.obvibex.photoservice.upselling.ui.UpsellingFragment.navigator")
  public static void injectNavigator(UpsellingFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
