/*
 * Supplies StartupConditionViewModel instances. create() returns one shared factory, and each call
 * to get() or newInstance() builds a new view model with no dependencies.
 */
package com.obvibex.photoservice.startupcondition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartupConditionViewModel_Factory implements Factory<StartupConditionViewModel> {
  @Override
  public StartupConditionViewModel get() {
    return newInstance();
  }

  public static StartupConditionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StartupConditionViewModel newInstance() {
    return new StartupConditionViewModel();
  }

  /**
   * The holder class defers creating the single factory until create() first reads INSTANCE,
   * relying on the language's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final StartupConditionViewModel_Factory INSTANCE =
        new StartupConditionViewModel_Factory();
  }
}
