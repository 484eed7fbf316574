/*
 * Builds UpsellingViewModel from six dependencies: a SavedStateHandle, three use cases, the
 * reducers and the tracker. create() captures one Provider per dependency but resolves none of
 * them, so building the factory has no side effects. Each get() resolves all six in declaration
 * order and passes them positionally to newInstance, which calls the constructor. All six
 * parameter types differ, so any order mismatch between get, newInstance and the constructor fails
 * to compile rather than wiring the wrong object.
 */
package com.obvibex.photoservice.upselling.ui;

import androidx.lifecycle.SavedStateHandle;

import com.obvibex.photoservice.upselling.business.UpsellingReducers;
import com.obvibex.photoservice.upselling.business.UpsellingTracker;
import com.obvibex.photoservice.upselling.usecases.GetFinishPricesUseCase;
import com.obvibex.photoservice.upselling.usecases.GetUpsellingFinishDataUseCase;
import com.obvibex.photoservice.upselling.usecases.UpdateProjectFinishUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpsellingViewModel_Factory implements Factory<UpsellingViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetUpsellingFinishDataUseCase> getUpsellingFinishDataUseCaseProvider;

  private final Provider<GetFinishPricesUseCase> getFinishPricesUseCaseProvider;

  private final Provider<UpdateProjectFinishUseCase> updateProjectFinishUseCaseProvider;

  private final Provider<UpsellingReducers> upsellingReducersProvider;

  private final Provider<UpsellingTracker> upsellingTrackerProvider;

  public UpsellingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetUpsellingFinishDataUseCase> getUpsellingFinishDataUseCaseProvider,
      Provider<GetFinishPricesUseCase> getFinishPricesUseCaseProvider,
      Provider<UpdateProjectFinishUseCase> updateProjectFinishUseCaseProvider,
      Provider<UpsellingReducers> upsellingReducersProvider,
      Provider<UpsellingTracker> upsellingTrackerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getUpsellingFinishDataUseCaseProvider = getUpsellingFinishDataUseCaseProvider;
    this.getFinishPricesUseCaseProvider = getFinishPricesUseCaseProvider;
    this.updateProjectFinishUseCaseProvider = updateProjectFinishUseCaseProvider;
    this.upsellingReducersProvider = upsellingReducersProvider;
    this.upsellingTrackerProvider = upsellingTrackerProvider;
  }

  @Override
  public UpsellingViewModel get() {
    // Each request for a ViewModel resolves every dependency again, from left to right. If any
    // provider throws, the later providers are never queried, no ViewModel is built, and the
    // exception propagates to the caller.
    return newInstance(savedStateHandleProvider.get(), getUpsellingFinishDataUseCaseProvider.get(), getFinishPricesUseCaseProvider.get(), updateProjectFinishUseCaseProvider.get(), upsellingReducersProvider.get(), upsellingTrackerProvider.get());
  }

  /**
   * create() matches the public constructor argument for argument. Neither one calls get() on a
   * provider, so no use case, reducer or tracker exists until get() is invoked.
   */
  public static UpsellingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetUpsellingFinishDataUseCase> getUpsellingFinishDataUseCaseProvider,
      Provider<GetFinishPricesUseCase> getFinishPricesUseCaseProvider,
      Provider<UpdateProjectFinishUseCase> updateProjectFinishUseCaseProvider,
      Provider<UpsellingReducers> upsellingReducersProvider,
      Provider<UpsellingTracker> upsellingTrackerProvider) {
    return new UpsellingViewModel_Factory(savedStateHandleProvider, getUpsellingFinishDataUseCaseProvider, getFinishPricesUseCaseProvider, updateProjectFinishUseCaseProvider, upsellingReducersProvider, upsellingTrackerProvider);
  }

  public static UpsellingViewModel newInstance(SavedStateHandle savedStateHandle,
      GetUpsellingFinishDataUseCase getUpsellingFinishDataUseCase,
      GetFinishPricesUseCase getFinishPricesUseCase,
      UpdateProjectFinishUseCase updateProjectFinishUseCase, UpsellingReducers upsellingReducers,
      UpsellingTracker upsellingTracker) {
    // The constructor is called only here, so get() and any direct caller of newInstance build the
    // ViewModel the same way.
    return new UpsellingViewModel(savedStateHandle, getUpsellingFinishDataUseCase, getFinishPricesUseCase, updateProjectFinishUseCase, upsellingReducers, upsellingTracker);
  }
}
