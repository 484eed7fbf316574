/*
 * Supplies RemoveImagesUseCase, which takes no dependencies, so create() hands out one shared
 * factory held in InstanceHolder while get() still builds a new use case on each call.
 */
package com.obvibex.photoservice.editor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoveImagesUseCase_Factory implements Factory<RemoveImagesUseCase> {
  @Override
  public RemoveImagesUseCase get() {
    // Only the factory is shared; the use case itself is never cached.
    return newInstance();
  }

  public static RemoveImagesUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static RemoveImagesUseCase newInstance() {
    return new RemoveImagesUseCase();
  }

  /**
   * INSTANCE is created when the JVM first initialises this holder class, which happens on the
   * first getInstance() call, with no explicit locking needed.
   */
  public static final class InstanceHolder {
    private static final RemoveImagesUseCase_Factory INSTANCE = new RemoveImagesUseCase_Factory();

    private InstanceHolder() {}

    public static RemoveImagesUseCase_Factory getInstance() {
      return INSTANCE;
    }
  }
}
