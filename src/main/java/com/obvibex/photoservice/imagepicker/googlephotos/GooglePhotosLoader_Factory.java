/*
 * Creates GooglePhotosLoader instances for dependency injection. Five Provider fields are stored,
 * and each is resolved only when get() is called. The context provider is meant to supply the
 * application context, as the qualifier metadata shows. create() wraps providers in a new factory,
 * and newInstance() builds a loader from values that are already resolved.
 */
package com.obvibex.photoservice.imagepicker.googlephotos;

import android.content.Context;

import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.util.usecase.DownloadPhotoUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.GetAlbumsUseCaseWrapper;
import com.obvibex.photoservice.util.usecase.SearchMediaItemsUseCaseWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GooglePhotosLoader_Factory implements Factory<GooglePhotosLoader> {
  /**
   * Supplies the Context that the loader keeps and also uses to reach its image repository; it is
   * expected to be the application context, not an activity.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<GetAlbumsUseCaseWrapper> getAlbumsUseCaseProvider;

  private final Provider<SearchMediaItemsUseCaseWrapper> searchMediaItemsUseCaseProvider;

  private final Provider<DownloadPhotoUseCaseWrapper> downloadPhotoUseCaseProvider;

  public GooglePhotosLoader_Factory(Provider<Context> contextProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<GetAlbumsUseCaseWrapper> getAlbumsUseCaseProvider,
      Provider<SearchMediaItemsUseCaseWrapper> searchMediaItemsUseCaseProvider,
      Provider<DownloadPhotoUseCaseWrapper> downloadPhotoUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.getAlbumsUseCaseProvider = getAlbumsUseCaseProvider;
    this.searchMediaItemsUseCaseProvider = searchMediaItemsUseCaseProvider;
    this.downloadPhotoUseCaseProvider = downloadPhotoUseCaseProvider;
  }

  /**
   * Resolves every provider on each call, so each call builds a new loader with its own
   * progress-listener field.
   */
  @Override
  public GooglePhotosLoader get() {
    return newInstance(contextProvider.get(), appLoggerProvider.get(), getAlbumsUseCaseProvider.get(), searchMediaItemsUseCaseProvider.get(), downloadPhotoUseCaseProvider.get());
  }

  /**
   * Static entry point that returns a new factory around the given providers, the same as calling
   * the constructor.
   */
  public static GooglePhotosLoader_Factory create(Provider<Context> contextProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<GetAlbumsUseCaseWrapper> getAlbumsUseCaseProvider,
      Provider<SearchMediaItemsUseCaseWrapper> searchMediaItemsUseCaseProvider,
      Provider<DownloadPhotoUseCaseWrapper> downloadPhotoUseCaseProvider) {
    return new GooglePhotosLoader_Factory(contextProvider, appLoggerProvider, getAlbumsUseCaseProvider, searchMediaItemsUseCaseProvider, downloadPhotoUseCaseProvider);
  }

  /**
   * Builds a loader directly from resolved values; the argument order must match the loader's
   * injected constructor.
   */
  public static GooglePhotosLoader newInstance(Context context, AppLogger appLogger,
      GetAlbumsUseCaseWrapper getAlbumsUseCase,
      SearchMediaItemsUseCaseWrapper searchMediaItemsUseCase,
      DownloadPhotoUseCaseWrapper downloadPhotoUseCase) {
    return new GooglePhotosLoader(context, appLogger, getAlbumsUseCase, searchMediaItemsUseCase, downloadPhotoUseCase);
  }
}
