/*
 * Supplies AndroidDateFormatter objects to Dagger. The formatter needs no dependencies, so one
 * stateless factory is shared through InstanceHolder, while every get call constructs a new
 * formatter.
 */
package com.obvibex.photoservice.system;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AndroidDateFormatter_Factory implements Factory<AndroidDateFormatter> {
  @Override
  public AndroidDateFormatter get() {
    return newInstance();
  }

  public static AndroidDateFormatter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Nothing is cached here, so every call returns a separate formatter.
  public static AndroidDateFormatter newInstance() {
    return new AndroidDateFormatter();
  }

  public static final class InstanceHolder {
    private static final AndroidDateFormatter_Factory INSTANCE = new AndroidDateFormatter_Factory();

    private InstanceHolder() {
    }
  }
}
