/*
 * Maps domain images to editor ImageItems, newest import first, and carries each image's selection
 * over from the current state.
 */
@file:JvmName("ProjectReducerKt")

package com.obvibex.photoservice.editor.business

import com.obvibex.photoservice.domain.model.image.DigitalPrintsImage
import com.obvibex.photoservice.editor.digitalprints.ImageItem

fun List<DigitalPrintsImage>.toViewModel(
    currentState: EditorState,
    selectNewImages: Boolean,
): List<ImageItem> {
    // Newest imports first
    return sortedByDescending { it.importTime.dateTime }
        .map {
            val path = it.copiedFile.path.value
            // Each image needs at least one copy: size reads the first copy's height, and first()
            // throws on an empty list.
            ImageItem(
                hash = it.hash,
                isSelected = currentState.isImageSelected(path) ?: selectNewImages,
                copiedFilePath = path,
                originalFilePath = it.originalFile.path.value,
                copies = it.copies.size,
                size = it.copies.first().height.value,
            )
        }
}
