/*
 * Immutable, parcelable state of the editor screen: project id, images with selection flags, tabs,
 * options and undo/redo flags, plus queries derived from them. Reducers build new copies of it.
 */
package com.obvibex.photoservice.editor.business

import android.os.Parcelable
import com.obvibex.photoservice.domain.model.project.ProjectId
import com.obvibex.photoservice.editor.digitalprints.ImageItem
import com.obvibex.photoservice.editor.tabs.TabDestination
import com.obvibex.photoservice.editor.tabs.TabParams
import com.obvibex.photoservice.editor.tabs.options.Option
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditorState(
    val projectId: Long? = null,
    val images: List<ImageItem> = emptyList(),
    val tabs: List<TabParams> = emptyList(),
    val options: List<Option> = emptyList(),
    val undoRedoState: UndoRedoState = UndoRedoState(false, false)
) : Parcelable {

    /**
     * Throws IllegalStateException until a loaded project has set projectId.
     */
    val requireProjectId: ProjectId
        get() = ProjectId(projectId ?: throw IllegalStateException("ProjectId is still null, current state: $this"))

    val selectedImages get() = images.filter { it.isSelected }

    /**
     * Returns null rather than false when no image has that copied path, which lets toViewModel
     * tell new images from known ones.
     */
    fun isImageSelected(path: String) = images.find { it.copiedFilePath == path }?.isSelected

    fun allImagesSelected() = images.all { it.isSelected }

    fun noneImageSelected() = images.none { it.isSelected }

    val activeTab get() = tabs.find { it.active }?.tabDestination

    val tabsOpen get() = activeTab != null
}
