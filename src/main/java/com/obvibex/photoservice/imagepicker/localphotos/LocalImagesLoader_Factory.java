/*
 * Dagger-generated factory that builds a LocalImagesLoader from a provided application Context,
 * asking the provider on each get, so every call returns a new loader. The static newInstance
 * skips the provider, and the scope metadata is empty, so nothing is cached here.
 */
package com.obvibex.photoservice.imagepicker.localphotos;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LocalImagesLoader_Factory implements Factory<LocalImagesLoader> {
  private final Provider<Context> contextProvider;

  public LocalImagesLoader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalImagesLoader get() {
    return newInstance(contextProvider.get());
  }

  public static LocalImagesLoader_Factory create(Provider<Context> contextProvider) {
    return new LocalImagesLoader_Factory(contextProvider);
  }

  public static LocalImagesLoader newInstance(Context context) {
    return new LocalImagesLoader(context);
  }
}
