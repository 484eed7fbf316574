/*
 * Produces GooglePhotosApiKeyProviderImpl objects, which need no dependencies, so a single shared
 * factory object serves every request.
 */
package com.obvibex.photoservice.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosApiKeyProviderImpl_Factory implements Factory<GooglePhotosApiKeyProviderImpl> {
  @Override
  public GooglePhotosApiKeyProviderImpl get() {
    // The factory is shared, but each get() still builds a new implementation object.
    return newInstance();
  }

  public static GooglePhotosApiKeyProviderImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GooglePhotosApiKeyProviderImpl newInstance() {
    return new GooglePhotosApiKeyProviderImpl();
  }

  /**
   * Holder class that delays creating INSTANCE until getInstance() is first called. It relies on
   * JVM class initialisation to run that creation exactly once.
   */
  public static final class InstanceHolder {
    private static final GooglePhotosApiKeyProviderImpl_Factory INSTANCE = new GooglePhotosApiKeyProviderImpl_Factory();

    private InstanceHolder() {
    }

    public static GooglePhotosApiKeyProviderImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
