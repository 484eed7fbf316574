/*
 * Dagger factory that builds PhotoDataStoreImpl from a GooglePhotosService and a FileProvider. The
 * constructor or create() fixes the two providers. Each get() resolves both and passes them to
 * newInstance(), which invokes the constructor with the service first.
 */
package com.obvibex.photoservice.data.datasource.remote;

import com.obvibex.photoservice.data.provider.FileProvider;
import com.obvibex.photoservice.data.service.GooglePhotosService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PhotoDataStoreImpl_Factory implements Factory<PhotoDataStoreImpl> {
  private final Provider<GooglePhotosService> serviceProvider;

  private final Provider<FileProvider> fileProvider;

  public PhotoDataStoreImpl_Factory(Provider<GooglePhotosService> serviceProvider,
      Provider<FileProvider> fileProvider) {
    this.serviceProvider = serviceProvider;
    this.fileProvider = fileProvider;
  }

  /**
   * A new PhotoDataStoreImpl is made per call; any shared service or file provider instance comes
   * from their own scoping.
   */
  @Override
  public PhotoDataStoreImpl get() {
    return newInstance(serviceProvider.get(), fileProvider.get());
  }

  public static PhotoDataStoreImpl_Factory create(Provider<GooglePhotosService> serviceProvider,
      Provider<FileProvider> fileProvider) {
    return new PhotoDataStoreImpl_Factory(serviceProvider, fileProvider);
  }

  public static PhotoDataStoreImpl newInstance(GooglePhotosService service,
      FileProvider fileProvider) {
    return new PhotoDataStoreImpl(service, fileProvider);
  }
}
