/*
 * Supplies a Navigator to Dagger by asking the NavigationModule singleton on every get or
 * provideNavigator call, failing if it returns null. One shared factory instance, created when
 * InstanceHolder is first loaded, is handed out by create.
 */
package com.obvibex.photoservice.navigation;

import com.obvibex.photoservice.controller.Navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationModule_ProvideNavigatorFactory implements Factory<Navigator> {
  @Override
  public Navigator get() {
    return provideNavigator();
  }

  public static NavigationModule_ProvideNavigatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Navigator provideNavigator() {
    return Preconditions.checkNotNullFromProvides(NavigationModule.INSTANCE.provideNavigator());
  }

  public static final class InstanceHolder {
    private static final NavigationModule_ProvideNavigatorFactory INSTANCE = new NavigationModule_ProvideNavigatorFactory();

    private InstanceHolder() {}
  }
}
