/*
 * Folds each result emitted by an action's flow into a new editor state. Only a loaded image-list
 * change alters the state; loading and error results, with or without data, return the state
 * unchanged.
 */
package com.obvibex.photoservice.editor.business.undoredo

import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.domain.model.image.DigitalPrintsImage
import com.obvibex.photoservice.editor.business.EditorState
import com.obvibex.photoservice.editor.business.toViewModel
import javax.inject.Inject

class UndoRedoActionReducer @Inject constructor() {

    /**
     * Dispatches on the result kind. This when is used as an expression with no else branch, so it
     * must cover every Result variant for the code to compile.
     */
    fun reduceUndoRedoResult(state: EditorState, it: Result<UndoRedoResult>): EditorState {
        return when (it) {
            is Result.Error -> {
                reduceErrorState(state, it.data)
            }

            is Result.Loaded -> {
                reduceLoadedState(state, it.data)
            }

            is Result.Loading -> {
                reduceLoadingState(state, it.data)
            }
        }
    }

    /**
     * Loading and Error may carry no data, hence the null branches here and in reduceErrorState.
     */
    private fun reduceLoadingState(
        state: EditorState,
        data: UndoRedoResult?,
    ): EditorState {
        return when (data) {
            is UndoRedoResult.ImageListChanged -> {
                //do nothing now
                state
            }
            null -> {
                //do nothing now
                state
            }
        }
    }

    private fun reduceLoadedState(
        state: EditorState,
        data: UndoRedoResult,
    ): EditorState {
        return when (data) {
            is UndoRedoResult.ImageListChanged -> {
                return reduceImageListChanged(state, data.newImageListForProject)
            }
        }
    }

    private fun reduceErrorState(
        state: EditorState,
        data: UndoRedoResult?,
    ): EditorState {
        return when(data) {
            is UndoRedoResult.ImageListChanged -> {
                //do nothing now
                state
            }
            null -> {
                //do nothing now
                state
            }
        }
    }

    /**
     * Replaces only the images field with the given list, mapped through toViewModel using the
     * current state and false; copy keeps every other field as it was.
     */
    private fun reduceImageListChanged(
        currentState: EditorState,
        imagesInProject: List<DigitalPrintsImage>,
    ) = currentState.copy(
        images = imagesInProject.toViewModel(
            currentState,
            false
        )
    )
}
