/*
 * Dagger factory that builds GooglePhotosThumbnailsViewModel from four dependencies: the
 * SavedStateHandle, the state-and-actions container, the paged media search use case and the
 * selection tracker. Providers are stored at construction and resolved only inside get, so each
 * view model receives the values the asking component gives at that moment. Because the tracker
 * binding is activity-retained scoped, view models built within one retained activity scope share
 * the same tracker. newInstance lets callers pass the four objects directly.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos;

import androidx.lifecycle.SavedStateHandle;

import com.obvibex.photoservice.core.android.ui.StateAndActionsContainer;
import com.obvibex.photoservice.domain.usecase.photos.SearchMediaItemsPagedUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GooglePhotosThumbnailsViewModel_Factory implements Factory<GooglePhotosThumbnailsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<StateAndActionsContainer<GooglePhotosThumbnailsViewState, GooglePhotosThumbnailsViewAction>> containerProvider;

  private final Provider<SearchMediaItemsPagedUseCase> searchMediaItemsPagedUseCaseProvider;

  private final Provider<GooglePhotosSelectionTracker> selectionTrackerProvider;

  public GooglePhotosThumbnailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<StateAndActionsContainer<GooglePhotosThumbnailsViewState, GooglePhotosThumbnailsViewAction>> containerProvider,
      Provider<SearchMediaItemsPagedUseCase> searchMediaItemsPagedUseCaseProvider,
      Provider<GooglePhotosSelectionTracker> selectionTrackerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.containerProvider = containerProvider;
    this.searchMediaItemsPagedUseCaseProvider = searchMediaItemsPagedUseCaseProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public GooglePhotosThumbnailsViewModel get() {
    // Each get calls every provider once, in constructor order, so the container and use case are
    // fresh per view model unless their own bindings are scoped.
    return newInstance(savedStateHandleProvider.get(), containerProvider.get(), searchMediaItemsPagedUseCaseProvider.get(), selectionTrackerProvider.get());
  }

  public static GooglePhotosThumbnailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<StateAndActionsContainer<GooglePhotosThumbnailsViewState, GooglePhotosThumbnailsViewAction>> containerProvider,
      Provider<SearchMediaItemsPagedUseCase> searchMediaItemsPagedUseCaseProvider,
      Provider<GooglePhotosSelectionTracker> selectionTrackerProvider) {
    return new GooglePhotosThumbnailsViewModel_Factory(savedStateHandleProvider, containerProvider, searchMediaItemsPagedUseCaseProvider, selectionTrackerProvider);
  }

  public static GooglePhotosThumbnailsViewModel newInstance(SavedStateHandle savedStateHandle,
      StateAndActionsContainer<GooglePhotosThumbnailsViewState, GooglePhotosThumbnailsViewAction> container,
      SearchMediaItemsPagedUseCase searchMediaItemsPagedUseCase,
      GooglePhotosSelectionTracker selectionTracker) {
    return new GooglePhotosThumbnailsViewModel(savedStateHandle, container, searchMediaItemsPagedUseCase, selectionTracker);
  }
}
