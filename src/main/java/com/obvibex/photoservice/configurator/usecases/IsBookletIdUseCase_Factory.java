/*
 * Supplies IsBookletIdUseCase objects through Dagger's Factory interface. The use case needs no
 * dependencies, so each get() call builds a fresh instance through newInstance().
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
public final class IsBookletIdUseCase_Factory implements Factory<IsBookletIdUseCase> {
  @Override
  public IsBookletIdUseCase get() {
    return newInstance();
  }

  // Returns one shared factory, created lazily by the holder class's static initializer the first
  // time this is called.
  public static IsBookletIdUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsBookletIdUseCase newInstance() {
    return new IsBookletIdUseCase();
  }

  private static final class InstanceHolder {
    private static final IsBookletIdUseCase_Factory INSTANCE = new IsBookletIdUseCase_Factory();
  }
}
