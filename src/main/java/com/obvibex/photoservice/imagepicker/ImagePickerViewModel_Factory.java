/*
 * Builds ImagePickerViewModel objects for Dagger. It holds one Provider per constructor dependency
 * and resolves none of them until get() runs. create() wraps a set of providers in a new factory,
 * get() pulls one value from each provider and hands them to newInstance(), and newInstance()
 * calls the ViewModel constructor directly. The fifteen dependencies appear in the same order in
 * the constructor, create(), get() and newInstance(), and that order must keep matching the
 * ViewModel constructor whenever a dependency is added or removed.
 */
package com.obvibex.photoservice.imagepicker;

import android.app.Application;

import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.core.Result;
import com.obvibex.photoservice.curatedMoments.AlbumResult;
import com.obvibex.photoservice.db.ImageRepository;
import com.obvibex.photoservice.db.MetaProjectRepository;
import com.obvibex.photoservice.domain.usecase.FlowUseCase;
import com.obvibex.photoservice.domain.usecase.None;
import com.obvibex.photoservice.editor.EmptyProjectsCreator;
import com.obvibex.photoservice.error.SimpleErrorFactory;
import com.obvibex.photoservice.imagepicker.googlephotos.GooglePhotosLoader;
import com.obvibex.photoservice.imagepicker.localphotos.LocalImagesLoader;
import com.obvibex.photoservice.preferences.DevPreferences;
import com.obvibex.photoservice.preferences.UserPreferences;
import com.obvibex.photoservice.providers.ProductCatalogProvider;
import com.obvibex.photoservice.tracking.AppTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope and qualifier metadata are both empty, so this binding carries no scope and no qualifier,
 * and the factory does not keep or reuse a ViewModel between get() calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImagePickerViewModel_Factory implements Factory<ImagePickerViewModel> {
  /**
   * Each field stores a Provider rather than a value, so building the factory resolves nothing and
   * every dependency is looked up fresh on each get() call.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppCenterSdk> appCenterSdkProvider;

  private final Provider<AppTracker> appTrackerProvider;

  private final Provider<EmptyProjectsCreator> emptyProjectsCreatorProvider;

  private final Provider<GooglePhotosLoader> googlePhotosLoaderProvider;

  private final Provider<ProductCatalogProvider> productCatalogProvider;

  private final Provider<MetaProjectRepository> metaProjectRepositoryProvider;

  private final Provider<ImageRepository> imageRepositoryProvider;

  private final Provider<LocalImagesLoader> localImagesLoaderProvider;

  private final Provider<ImagePickerPersistentSelectionStore> persistentSelectionStoreProvider;

  private final Provider<DevPreferences> devPreferencesProvider;

  private final Provider<ThumbnailItemsHeaderDecorator> thumbnailItemsHeaderDecoratorProvider;

  private final Provider<SimpleErrorFactory> simpleErrorFactoryProvider;

  /**
   * The binding is matched on the full generic type FlowUseCase<None, Result<AlbumResult>>, so a
   * use case bound with other type arguments would not satisfy this provider.
   */
  private final Provider<FlowUseCase<None, Result<AlbumResult>>> loadCuratedMomentsUseCaseProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Only stores the providers; no provider is called here, so a dependency that fails to build
   * only surfaces later, when get() runs.
   */
  public ImagePickerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppCenterSdk> appCenterSdkProvider, Provider<AppTracker> appTrackerProvider,
      Provider<EmptyProjectsCreator> emptyProjectsCreatorProvider,
      Provider<GooglePhotosLoader> googlePhotosLoaderProvider,
      Provider<ProductCatalogProvider> productCatalogProvider,
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<LocalImagesLoader> localImagesLoaderProvider,
      Provider<ImagePickerPersistentSelectionStore> persistentSelectionStoreProvider,
      Provider<DevPreferences> devPreferencesProvider,
      Provider<ThumbnailItemsHeaderDecorator> thumbnailItemsHeaderDecoratorProvider,
      Provider<SimpleErrorFactory> simpleErrorFactoryProvider,
      Provider<FlowUseCase<None, Result<AlbumResult>>> loadCuratedMomentsUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.appCenterSdkProvider = appCenterSdkProvider;
    this.appTrackerProvider = appTrackerProvider;
    this.emptyProjectsCreatorProvider = emptyProjectsCreatorProvider;
    this.googlePhotosLoaderProvider = googlePhotosLoaderProvider;
    this.productCatalogProvider = productCatalogProvider;
    this.metaProjectRepositoryProvider = metaProjectRepositoryProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.localImagesLoaderProvider = localImagesLoaderProvider;
    this.persistentSelectionStoreProvider = persistentSelectionStoreProvider;
    this.devPreferencesProvider = devPreferencesProvider;
    this.thumbnailItemsHeaderDecoratorProvider = thumbnailItemsHeaderDecoratorProvider;
    this.simpleErrorFactoryProvider = simpleErrorFactoryProvider;
    this.loadCuratedMomentsUseCaseProvider = loadCuratedMomentsUseCaseProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Called by the injector each time an ImagePickerViewModel is wanted; nothing is cached here, so
   * two calls give two separate ViewModel objects.
   */
  @Override
  public ImagePickerViewModel get() {
    // Calls the providers left to right in constructor order and passes their results straight
    // through, so whatever each provider returns at this moment, shared or new, is what the
    // ViewModel receives.
    return newInstance(applicationProvider.get(), appCenterSdkProvider.get(), appTrackerProvider.get(), emptyProjectsCreatorProvider.get(), googlePhotosLoaderProvider.get(), productCatalogProvider.get(), metaProjectRepositoryProvider.get(), imageRepositoryProvider.get(), localImagesLoaderProvider.get(), persistentSelectionStoreProvider.get(), devPreferencesProvider.get(), thumbnailItemsHeaderDecoratorProvider.get(), simpleErrorFactoryProvider.get(), loadCuratedMomentsUseCaseProvider.get(), userPreferencesProvider.get());
  }

  /**
   * Static entry point the component uses to get a factory for its provider set; it only forwards
   * to the constructor, with the arguments in the same order.
   */
  public static ImagePickerViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppCenterSdk> appCenterSdkProvider,
      Provider<AppTracker> appTrackerProvider,
      Provider<EmptyProjectsCreator> emptyProjectsCreatorProvider,
      Provider<GooglePhotosLoader> googlePhotosLoaderProvider,
      Provider<ProductCatalogProvider> productCatalogProvider,
      Provider<MetaProjectRepository> metaProjectRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<LocalImagesLoader> localImagesLoaderProvider,
      Provider<ImagePickerPersistentSelectionStore> persistentSelectionStoreProvider,
      Provider<DevPreferences> devPreferencesProvider,
      Provider<ThumbnailItemsHeaderDecorator> thumbnailItemsHeaderDecoratorProvider,
      Provider<SimpleErrorFactory> simpleErrorFactoryProvider,
      Provider<FlowUseCase<None, Result<AlbumResult>>> loadCuratedMomentsUseCaseProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ImagePickerViewModel_Factory(applicationProvider, appCenterSdkProvider, appTrackerProvider, emptyProjectsCreatorProvider, googlePhotosLoaderProvider, productCatalogProvider, metaProjectRepositoryProvider, imageRepositoryProvider, localImagesLoaderProvider, persistentSelectionStoreProvider, devPreferencesProvider, thumbnailItemsHeaderDecoratorProvider, simpleErrorFactoryProvider, loadCuratedMomentsUseCaseProvider, userPreferencesProvider);
  }

  /**
   * Builds the ViewModel from ready values, skipping providers entirely, so callers that already
   * hold the dependencies, for example tests, can create one without a provider graph.
   */
  public static ImagePickerViewModel newInstance(Application application,
      AppCenterSdk appCenterSdk, AppTracker appTracker, EmptyProjectsCreator emptyProjectsCreator,
      GooglePhotosLoader googlePhotosLoader, ProductCatalogProvider productCatalogProvider,
      MetaProjectRepository metaProjectRepository, ImageRepository imageRepository,
      LocalImagesLoader localImagesLoader, ImagePickerPersistentSelectionStore persistentSelectionStore,
      DevPreferences devPreferences, ThumbnailItemsHeaderDecorator thumbnailItemsHeaderDecorator,
      SimpleErrorFactory simpleErrorFactory,
      FlowUseCase<None, Result<AlbumResult>> loadCuratedMomentsUseCase,
      UserPreferences userPreferences) {
    // Direct constructor call: the argument order here is what ties each value to its constructor
    // parameter.
    return new ImagePickerViewModel(application, appCenterSdk, appTracker, emptyProjectsCreator, googlePhotosLoader, productCatalogProvider, metaProjectRepository, imageRepository, localImagesLoader, persistentSelectionStore, devPreferences, thumbnailItemsHeaderDecorator, simpleErrorFactory, loadCuratedMomentsUseCase, userPreferences);
  }
}
