/*
 * Hands out AppModule's ZoneOffset without caching it: each get() calls the module's provider
 * method again and rejects a null result. create() returns one shared instance because the factory
 * keeps no fields.
 */
package com.obvibex.photoservice.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.ZoneOffset;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideZoneOffset$fullApp_liveUploadFactory implements Factory<ZoneOffset> {
  @Override
  public ZoneOffset get() {
    return provideZoneOffset$fullApp_liveUpload();
  }

  public static AppModule_ProvideZoneOffset$fullApp_liveUploadFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Because this method is static, the component can call the module without a factory object, and
  // a null offset still throws NullPointerException.
  public static ZoneOffset provideZoneOffset$fullApp_liveUpload() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideZoneOffset$fullApp_liveUpload());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideZoneOffset$fullApp_liveUploadFactory INSTANCE = new AppModule_ProvideZoneOffset$fullApp_liveUploadFactory();
  }
}
