package com.obvibex.photoservice.book

import com.obvibex.photoservice.editor.bottomsheet.imagegallery.ProjectImageItem

/**
 *  Selects the timestamp at which a project image was imported,
 *  used in [BookEditorViewModel.automaticallyAddNewImages]
 */
internal object ImportedTimestampSelector: (ProjectImageItem) -> Long? {
    /**
     * Returns null when the image has no recorded import time.
     */
    override fun invoke(imageItem: ProjectImageItem): Long? {
        return imageItem.image.importedToProjectTimestamp
    }
}
