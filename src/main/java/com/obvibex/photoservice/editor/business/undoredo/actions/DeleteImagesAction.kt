/*
 * Reversible step that marks a fixed set of images in one project as deleted and, on undo, unmarks
 * that same set. Both flows are cold: the repository is called only when a flow is collected,
 * emitting Loading first and then Loaded with the list the repository returns.
 */
package com.obvibex.photoservice.editor.business.undoredo.actions

import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.editor.DigitalPrintsImageRepository
import com.obvibex.photoservice.editor.business.undoredo.Action
import com.obvibex.photoservice.editor.business.undoredo.UndoRedoResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteImagesAction(
    private val digitalPrintsImageRepository: DigitalPrintsImageRepository,
    private val projectId: Long,
    private val imagesToMark: List<String>
) : Action {

    /**
     * If the repository call throws, collection ends with that exception after Loading, and no
     * Error result is emitted.
     */
    override fun execute(): Flow<Result<UndoRedoResult>> = flow {
        emit(Result.Loading())
        val list = digitalPrintsImageRepository.markImagesAsDeleted(
            projectId,
            imagesToMark
        )
        emit(Result.Loaded(UndoRedoResult.ImageListChanged(list)))
    }

    /**
     * Uses the same ids as execute.
     */
    override fun undo(): Flow<Result<UndoRedoResult>> = flow {
        emit(Result.Loading())
        val list = digitalPrintsImageRepository.unmarkImagesAsDeleted(
            projectId,
            imagesToMark
        )
        emit(Result.Loaded(UndoRedoResult.ImageListChanged(list)))
    }
}
