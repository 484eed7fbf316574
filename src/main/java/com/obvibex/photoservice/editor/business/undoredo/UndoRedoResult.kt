/*
 * Payload an action emits once loaded, such as the project's image list after a change.
 */
package com.obvibex.photoservice.editor.business.undoredo

import com.obvibex.photoservice.domain.model.image.DigitalPrintsImage

sealed interface UndoRedoResult {
    data class ImageListChanged(val newImageListForProject: List<DigitalPrintsImage>) :
        UndoRedoResult
}
