/*
 * Dagger factory that builds a DirectPostcardAddressDataSource around a ContentResolver. The
 * provider is stored at construction and asked for a resolver each time get() runs.
 */
package com.obvibex.photoservice.directpostcard;

import android.content.ContentResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DirectPostcardAddressDataSource_Factory implements Factory<DirectPostcardAddressDataSource> {
  /**
   * The ContentResolver is read lazily on each get(), not captured once.
   */
  private final Provider<ContentResolver> contentResolverProvider;

  public DirectPostcardAddressDataSource_Factory(Provider<ContentResolver> contentResolverProvider) {
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public DirectPostcardAddressDataSource get() {
    // Each call builds a new data source, because the factory caches nothing.
    return newInstance(contentResolverProvider.get());
  }

  public static DirectPostcardAddressDataSource_Factory create(
      Provider<ContentResolver> contentResolverProvider) {
    return new DirectPostcardAddressDataSource_Factory(contentResolverProvider);
  }

  public static DirectPostcardAddressDataSource newInstance(ContentResolver contentResolver) {
    return new DirectPostcardAddressDataSource(contentResolver);
  }
}
