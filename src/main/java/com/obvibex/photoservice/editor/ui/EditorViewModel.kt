/*
 * Holds the editor screen's state and turns each EditorAction into an Orbit intent that either
 * reduces EditorState through ProjectReducer, posts a navigation side effect, or runs an undo/redo
 * action through UndoRedoActionConsumer. The ScreenReady load supplies the project id. Most later
 * handlers read it back through state.requireProjectId, so they rely on that first load having
 * reached state. Undo, redo and delete all collect a result flow, reduce every emitted result, and
 * then refresh the undo/redo availability flags from the consumer.
 */
package com.obvibex.photoservice.editor.ui

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.obvibex.photoservice.core.Result.Loaded
import com.obvibex.photoservice.core.extensions.any.exhaustive
import com.obvibex.photoservice.domain.model.image.ImageOptimisation
import com.obvibex.photoservice.domain.model.project.ProjectId
import com.obvibex.photoservice.domain.usecase.project.GetProjectUseCase
import com.obvibex.photoservice.domain.usecase.project.SetImageOptimisationUseCase
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImageUsageCount
import com.obvibex.photoservice.editor.business.EditorAction
import com.obvibex.photoservice.editor.business.EditorAction.AddImagesClicked
import com.obvibex.photoservice.editor.business.EditorAction.AddToShoppingCart
import com.obvibex.photoservice.editor.business.EditorAction.Back
import com.obvibex.photoservice.editor.business.EditorAction.DeleteSelectedImagesClicked
import com.obvibex.photoservice.editor.business.EditorAction.DeselectAll
import com.obvibex.photoservice.editor.business.EditorAction.ImageSelected
import com.obvibex.photoservice.editor.business.EditorAction.ImageUnselected
import com.obvibex.photoservice.editor.business.EditorAction.OptionClicked
import com.obvibex.photoservice.editor.business.EditorAction.ReceivedResultsFromImagePicker
import com.obvibex.photoservice.editor.business.EditorAction.RedoClicked
import com.obvibex.photoservice.editor.business.EditorAction.ScreenReady
import com.obvibex.photoservice.editor.business.EditorAction.SelectAll
import com.obvibex.photoservice.editor.business.EditorAction.TabClicked
import com.obvibex.photoservice.editor.business.EditorAction.TabClosed
import com.obvibex.photoservice.editor.business.EditorAction.UndoClicked
import com.obvibex.photoservice.editor.business.EditorSideEffect
import com.obvibex.photoservice.editor.business.EditorSideEffect.OpenImagePicker
import com.obvibex.photoservice.editor.business.EditorSideEffect.OpenProjectList
import com.obvibex.photoservice.editor.business.EditorState
import com.obvibex.photoservice.editor.business.EditorTracker
import com.obvibex.photoservice.editor.business.ProjectReducer
import com.obvibex.photoservice.editor.business.UndoRedoState
import com.obvibex.photoservice.editor.business.undoredo.UndoRedoActionConsumer
import com.obvibex.photoservice.editor.business.undoredo.UndoRedoActionReducer
import com.obvibex.photoservice.editor.business.undoredo.UndoRedoActionsFactory
import com.obvibex.photoservice.editor.tabs.TabDestination
import com.obvibex.photoservice.editor.tabs.options.Option
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
internal class EditorViewModel @Inject constructor(
    private val editorTracker: EditorTracker,
    private val getProject: GetProjectUseCase,
    private val setImageOptimisation: SetImageOptimisationUseCase,
    private val projectReducer: ProjectReducer,
    private val undoRedoActionReducer: UndoRedoActionReducer,
    private val actionConsumer: UndoRedoActionConsumer,
    private val actionsFactory: UndoRedoActionsFactory
) : ViewModel(), ContainerHost<EditorState, EditorSideEffect> {

    /**
     * Starts from a default EditorState, which carries no loaded project until the ScreenReady
     * load has been reduced into it.
     */
    override val container = container<EditorState, EditorSideEffect>(EditorState())

    /**
     * This is the single entry point for UI events. Reading exhaustive off the when turns it into
     * an expression, so the compiler rejects a new EditorAction subtype that has no branch here.
     */
    fun dispatch(action: EditorAction) {
        when (action) {
            is ScreenReady -> loadProject(ProjectId(action.projectId))
            is ReceivedResultsFromImagePicker -> handleResultsFromImagePicker(action)
            AddImagesClicked -> openImagePicker()
            AddToShoppingCart -> addToShoppingCart()
            Back -> openProjectList()
            is TabClicked -> handleTabSelected(action.tabDestination)
            TabClosed -> handleTabClosed()
            is OptionClicked -> optionClicked(action.option)
            is ImageSelected -> handleImageSelection(action)
            is ImageUnselected -> handleImageUnselected(action)
            SelectAll -> selectAllImages()
            DeselectAll -> deselectAllImages()
            DeleteSelectedImagesClicked -> deleteSelectedImages()
            RedoClicked -> handleRedo()
            UndoClicked -> handleUndo()
        }.exhaustive
    }

    private fun handleResultsFromImagePicker(action: ReceivedResultsFromImagePicker) {
        // Any result code other than RESULT_OK leaves state untouched. On success, calling with no
        // id makes loadProject fall back to the project id already held in state.
        if (action.resultCode == Activity.RESULT_OK) {
            loadProject()
        }
    }

    private fun addToShoppingCart() {
        // No-op
    }

    private fun openImagePicker() = intent {
        // Every current image is reported with a usage count of 1. Two images sharing an
        // originalFilePath therefore produce two separate entries rather than one entry with a
        // count of 2.
        val images = state.images.map { ImageUsageCount(it.originalFilePath, 1) }
        postSideEffect(
            OpenImagePicker(
                projectId = state.requireProjectId,
                usedImages = ArrayList(images)
            )
        )
    }

    private fun openProjectList() = intent {
        postSideEffect(OpenProjectList(projectId = state.requireProjectId))
    }

    private fun optionClicked(option: Option) = intent {
        when (option) {
            is Option.OnOff -> {
                // Flips the flag, so an option that is on=true becomes on=false. The reducer and
                // the use case both receive this toggled copy.
                val newOption = option.copy(on = !option.on).exhaustive
                // The state is reduced before the setting is persisted. The use-case call's result
                // is not observed, so the UI shows the new value whatever the call's outcome.
                reduce { projectReducer.reduceOptionClicked(newOption, state) }
                setImageOptimisation(SetImageOptimisationUseCase.Params(state.requireProjectId, imageOptimisation = ImageOptimisation.of(newOption.on)))
            }
        }
    }

    private fun handleTabClosed() = intent {
        reduce { projectReducer.reduceTabClosed(state) }
    }

    private fun handleTabSelected(tabDestination: TabDestination) = intent {
        reduce { projectReducer.reduceTabSelected(tabDestination, state) }
    }

    private fun handleImageSelection(imageSelected: ImageSelected) = intent {
        reduce { projectReducer.reduceImageSelected(imageSelected, state) }
    }

    private fun selectAllImages() = intent {
        reduce { projectReducer.reduceSelectAllImages(state) }
    }

    private fun handleImageUnselected(imageUnselected: ImageUnselected) = intent {
        reduce { projectReducer.reduceImageUnselected(imageUnselected, state) }
    }

    private fun deselectAllImages() = intent {
        reduce { projectReducer.reduceDeselectAllImages(state) }
    }

    private fun deleteSelectedImages() = intent {
        // The action is built from the raw project id value and the hashes of the images selected
        // at this moment. Images selected later are not included.
        val deleteAction = actionsFactory.createDeleteImageAction(
            projectId = state.requireProjectId.value,
            imagesToMark = state.selectedImages.map { it.hash }
        )
        // The delete runs through the same consumer as undo and redo, and each emitted result is
        // reduced the same way, including the refresh of the undo/redo flags.
        actionConsumer.execute(deleteAction).collect { result ->
            reduce {
                updateUndoRedoState(undoRedoActionReducer.reduceUndoRedoResult(state, result))
            }
        }
    }

    private fun handleRedo() = intent {
        actionConsumer.redo().collect { result ->
            reduce {
                updateUndoRedoState(undoRedoActionReducer.reduceUndoRedoResult(state, result))
            }
        }
    }

    private fun handleUndo() = intent {
        actionConsumer.undo().collect { result ->
            reduce {
                updateUndoRedoState(undoRedoActionReducer.reduceUndoRedoResult(state, result))
            }
        }
    }

    /**
     * The flags are read from the consumer after each result has been reduced, so they reflect its
     * availability at that emission. The parameter shadows the intent's state, so the copy is
     * built from the freshly reduced value.
     */
    private fun updateUndoRedoState(state: EditorState) = state.copy(
        undoRedoState = UndoRedoState(
            actionConsumer.canUndo(),
            actionConsumer.canRedo()
        )
    )

    /**
     * A null id falls back to state.requireProjectId, which is only usable once a project id has
     * reached state. Every emission of the project flow is reduced into state in order.
     */
    private fun loadProject(projectId: ProjectId? = null) = intent {
        getProject(projectId ?: state.requireProjectId).collect { result ->
            reduce {
                // Tracking happens only for Loaded results, and it happens inside the reduce
                // block. A flow that emits Loaded more than once therefore records a screen view
                // for each of those emissions.
                if (result is Loaded) {
                    editorTracker.trackScreenView(result.data)
                }
                projectReducer.reduceProjectLoadingResult(state, result)
            }
        }
    }
}
