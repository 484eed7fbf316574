/*
 * Builds ImagesBottomSheetViewModel objects for Dagger from a SavedStateHandle and an
 * ImagesBottomSheetReducer taken from two providers. create and the constructor only store the
 * providers. Each get call asks both providers for a value and hands the pair to newInstance,
 * which calls the view model constructor.
 */
package com.obvibex.photoservice.editor.bottomsheet.imagegallery;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImagesBottomSheetViewModel_Factory implements Factory<ImagesBottomSheetViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ImagesBottomSheetReducer> reducerProvider;

  public ImagesBottomSheetViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ImagesBottomSheetReducer> reducerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public ImagesBottomSheetViewModel get() {
    // Values are fetched in constructor order, saved state first and then the reducer, and each
    // call yields a new view model.
    return newInstance(savedStateHandleProvider.get(), reducerProvider.get());
  }

  public static ImagesBottomSheetViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ImagesBottomSheetReducer> reducerProvider) {
    return new ImagesBottomSheetViewModel_Factory(savedStateHandleProvider, reducerProvider);
  }

  // Builds the view model directly, skipping the providers, for callers that already hold both
  // dependencies.
  public static ImagesBottomSheetViewModel newInstance(SavedStateHandle savedStateHandle,
      ImagesBottomSheetReducer reducer) {
    return new ImagesBottomSheetViewModel(savedStateHandle, reducer);
  }
}
