/*
 * Hands Dagger the base URL string taken from ApiModule.INSTANCE. get and the static provide
 * method both ask the module on every call, and create returns the single instance kept by the
 * nested holder class.
 */
package com.obvibex.photoservice.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the String qualified as ObvibexBaseUrl. The factory holds no state, so one shared
 * instance serves all callers.
 */
@DaggerGenerated
@QualifierMetadata("com.obvibex.photoservice.data.di.ObvibexBaseUrl")
@ScopeMetadata
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ApiModule_ProvideBaseUrl$CommonResources_uploadFactory implements Factory<String> {
  // Each call asks the module again; this factory caches nothing.
  @Override
  public String get() {
    return provideBaseUrl$CommonResources_upload();
  }

  public static ApiModule_ProvideBaseUrl$CommonResources_uploadFactory create() {
    return InstanceHolder.getInstance();
  }

  // A null from the module raises NullPointerException here, so a missing URL fails at injection
  // time and never reaches a consumer.
  public static String provideBaseUrl$CommonResources_upload() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideBaseUrl$CommonResources_upload());
  }

  // The JVM initializes this holder once, on first access, so INSTANCE is created only when create
  // is first called.
  public static final class InstanceHolder {
    private static final ApiModule_ProvideBaseUrl$CommonResources_uploadFactory INSTANCE = new ApiModule_ProvideBaseUrl$CommonResources_uploadFactory();

    private InstanceHolder() {}

    public static ApiModule_ProvideBaseUrl$CommonResources_uploadFactory getInstance() {
      return INSTANCE;
    }
  }
}
