/*
 * Fills BaseFragment's navigator field. Each injectMembers call asks the stored provider for a
 * Navigator and writes it straight into the public field, so that field can't become private. The
 * static injectNavigator lets a caller set the value without a provider.
 */
package com.obvibex.photoservice;

import com.obvibex.photoservice.controller.Navigator;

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
  private final Provider<Navigator> navigatorProvider;

  public BaseFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Navigator> navigatorProvider) {
    return new BaseFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // get() is called on every injection. Whether it returns the same Navigator each time depends
    // on the provider's binding scope.
    injectNavigator(instance, navigatorProvider.get());
  }

  @InjectedFieldSignature("com.obvibex.photoservice.BaseFragment.navigator")
  public static void injectNavigator(BaseFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
