/*
 * Supplies a Gson marked with the GsonInstance.Preferences qualifier, so it is injected only where
 * that qualifier is asked for, not for a plain Gson. The factory has no dependencies or state. One
 * instance from the lazy holder serves all callers, while each get() asks GsonModule for a Gson
 * again.
 */
package com.obvibex.photoservice.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.obvibex.photoservice.di.GsonInstance.Preferences")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GsonModule_ProvideGson$CommonResources_uploadFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson$CommonResources_upload();
  }

  public static GsonModule_ProvideGson$CommonResources_uploadFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson$CommonResources_upload() {
    // A null Gson from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(GsonModule.INSTANCE.provideGson$CommonResources_upload());
  }

  private static final class InstanceHolder {
    private static final GsonModule_ProvideGson$CommonResources_uploadFactory INSTANCE = new GsonModule_ProvideGson$CommonResources_uploadFactory();
  }
}
