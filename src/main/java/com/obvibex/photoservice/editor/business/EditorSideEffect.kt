/*
 * Defines the sealed set of effects the editor emits: opening the project list, or opening the
 * image picker with the project's id and image usage counts.
 */
package com.obvibex.photoservice.editor.business

import com.obvibex.photoservice.domain.model.project.ProjectId
import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ImageUsageCount

import java.util.ArrayList

sealed class EditorSideEffect {
    data class OpenProjectList(val projectId: ProjectId) : EditorSideEffect()

    /**
     * usedImages is declared as java.util.ArrayList rather than List, so callers must supply that
     * concrete type.
     */
    data class OpenImagePicker(
        val projectId: ProjectId,
        val usedImages: ArrayList<ImageUsageCount>,
    ) : EditorSideEffect()
}
