/*
 * Creates EditorViewModel from seven providers: tracking, project loading, the image optimisation
 * setting, the project reducer and three undo/redo collaborators. The constructor and create only
 * store the providers and call none of them. get resolves every provider once per call and passes
 * the values, in constructor order, to newInstance.
 */
package com.obvibex.photoservice.editor.ui;

import com.obvibex.photoservice.domain.usecase.project.GetProjectUseCase;
import com.obvibex.photoservice.domain.usecase.project.SetImageOptimisationUseCase;
import com.obvibex.photoservice.editor.business.EditorTracker;
import com.obvibex.photoservice.editor.business.ProjectReducer;
import com.obvibex.photoservice.editor.business.undoredo.UndoRedoActionConsumer;
import com.obvibex.photoservice.editor.business.undoredo.UndoRedoActionReducer;
import com.obvibex.photoservice.editor.business.undoredo.UndoRedoActionsFactory;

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
    "rawtypes"
})
public final class EditorViewModel_Factory implements Factory<EditorViewModel> {
  // One provider per EditorViewModel constructor argument, kept in the same order as the
  // constructor's parameters.
  private final Provider<EditorTracker> editorTrackerProvider;

  private final Provider<GetProjectUseCase> getProjectProvider;

  private final Provider<SetImageOptimisationUseCase> setImageOptimisationProvider;

  private final Provider<ProjectReducer> projectReducerProvider;

  private final Provider<UndoRedoActionReducer> undoRedoActionReducerProvider;

  private final Provider<UndoRedoActionConsumer> actionConsumerProvider;

  private final Provider<UndoRedoActionsFactory> actionsFactoryProvider;

  public EditorViewModel_Factory(Provider<EditorTracker> editorTrackerProvider,
      Provider<GetProjectUseCase> getProjectProvider,
      Provider<SetImageOptimisationUseCase> setImageOptimisationProvider,
      Provider<ProjectReducer> projectReducerProvider,
      Provider<UndoRedoActionReducer> undoRedoActionReducerProvider,
      Provider<UndoRedoActionConsumer> actionConsumerProvider,
      Provider<UndoRedoActionsFactory> actionsFactoryProvider) {
    this.editorTrackerProvider = editorTrackerProvider;
    this.getProjectProvider = getProjectProvider;
    this.setImageOptimisationProvider = setImageOptimisationProvider;
    this.projectReducerProvider = projectReducerProvider;
    this.undoRedoActionReducerProvider = undoRedoActionReducerProvider;
    this.actionConsumerProvider = actionConsumerProvider;
    this.actionsFactoryProvider = actionsFactoryProvider;
  }

  @Override
  public EditorViewModel get() {
    // Every call resolves all seven providers and builds a fresh view model; whether dependencies
    // are shared between view models depends on each provider's scope. The argument order must
    // track the EditorViewModel constructor whenever the constructor changes.
    return newInstance(editorTrackerProvider.get(), getProjectProvider.get(), setImageOptimisationProvider.get(), projectReducerProvider.get(), undoRedoActionReducerProvider.get(), actionConsumerProvider.get(), actionsFactoryProvider.get());
  }

  public static EditorViewModel_Factory create(Provider<EditorTracker> editorTrackerProvider,
      Provider<GetProjectUseCase> getProjectProvider,
      Provider<SetImageOptimisationUseCase> setImageOptimisationProvider,
      Provider<ProjectReducer> projectReducerProvider,
      Provider<UndoRedoActionReducer> undoRedoActionReducerProvider,
      Provider<UndoRedoActionConsumer> actionConsumerProvider,
      Provider<UndoRedoActionsFactory> actionsFactoryProvider) {
    // Static wiring entry that only records the providers; none of them is invoked until get.
    return new EditorViewModel_Factory(editorTrackerProvider, getProjectProvider, setImageOptimisationProvider, projectReducerProvider, undoRedoActionReducerProvider, actionConsumerProvider, actionsFactoryProvider);
  }

  public static EditorViewModel newInstance(EditorTracker editorTracker,
      GetProjectUseCase getProject, SetImageOptimisationUseCase setImageOptimisationUseCase,
      ProjectReducer projectReducer, UndoRedoActionReducer undoRedoActionReducer,
      UndoRedoActionConsumer actionConsumer, UndoRedoActionsFactory actionsFactory) {
    // Builds the view model directly from concrete dependencies, bypassing every provider.
    return new EditorViewModel(editorTracker, getProject, setImageOptimisationUseCase, projectReducer, undoRedoActionReducer, actionConsumer, actionsFactory);
  }
}
