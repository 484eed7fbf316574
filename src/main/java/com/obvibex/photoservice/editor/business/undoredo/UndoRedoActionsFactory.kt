/*
 * Builds delete actions bound to the injected image repository, so callers supply only the project
 * id and the image ids to mark.
 */
package com.obvibex.photoservice.editor.business.undoredo

import com.obvibex.photoservice.editor.DigitalPrintsImageRepository
import com.obvibex.photoservice.editor.business.undoredo.actions.DeleteImagesAction
import javax.inject.Inject

class UndoRedoActionsFactory @Inject constructor(
    private val digitalPrintsImageRepository: DigitalPrintsImageRepository,
) {
    /**
     * Each call returns a new action instance.
     */
    fun createDeleteImageAction(projectId: Long, imagesToMark: List<String>): DeleteImagesAction {
        return DeleteImagesAction(
            digitalPrintsImageRepository,
            projectId,
            imagesToMark
        )
    }
}
