/*
 * Builds UndoRedoActionsFactory objects for Dagger, each wrapping a DigitalPrintsImageRepository
 * that is pulled from the stored provider only when get is called. create and the constructor just
 * keep the provider for later calls.
 */
package com.obvibex.photoservice.editor.business.undoredo;

import com.obvibex.photoservice.editor.DigitalPrintsImageRepository;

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
public final class UndoRedoActionsFactory_Factory implements Factory<UndoRedoActionsFactory> {
  private final Provider<DigitalPrintsImageRepository> digitalPrintsImageRepositoryProvider;

  public UndoRedoActionsFactory_Factory(
      Provider<DigitalPrintsImageRepository> digitalPrintsImageRepositoryProvider) {
    this.digitalPrintsImageRepositoryProvider = digitalPrintsImageRepositoryProvider;
  }

  @Override
  public UndoRedoActionsFactory get() {
    // The repository provider is asked on every call, and each call yields a separate
    // UndoRedoActionsFactory.
    return newInstance(digitalPrintsImageRepositoryProvider.get());
  }

  public static UndoRedoActionsFactory_Factory create(
      Provider<DigitalPrintsImageRepository> digitalPrintsImageRepositoryProvider) {
    return new UndoRedoActionsFactory_Factory(digitalPrintsImageRepositoryProvider);
  }

  // Builds the object directly for callers that already hold the repository, bypassing the
  // provider.
  public static UndoRedoActionsFactory newInstance(
      DigitalPrintsImageRepository digitalPrintsImageRepository) {
    return new UndoRedoActionsFactory(digitalPrintsImageRepository);
  }
}
