/*
 * Implements Dagger's Factory for IsDigitalPrintsIdUseCase, which takes no constructor arguments.
 * Since no scope is applied, every get() call delegates to newInstance() and returns a new object.
 */
package com.obvibex.photoservice.configurator.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IsDigitalPrintsIdUseCase_Factory implements Factory<IsDigitalPrintsIdUseCase> {
  @Override
  public IsDigitalPrintsIdUseCase get() {
    return newInstance();
  }

  public static IsDigitalPrintsIdUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsDigitalPrintsIdUseCase newInstance() {
    return new IsDigitalPrintsIdUseCase();
  }

  // Delays creating the single factory until create() first touches this class; JVM class
  // initialization makes sure that creation happens only once.
  private static final class InstanceHolder {
    private static final IsDigitalPrintsIdUseCase_Factory INSTANCE = new IsDigitalPrintsIdUseCase_Factory();
  }
}
