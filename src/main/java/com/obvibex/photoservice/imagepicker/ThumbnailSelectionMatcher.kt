/*
 * Predicate that matches thumbnail items against one stored local thumbnail.
 */
package com.obvibex.photoservice.imagepicker

import com.obvibex.photoservice.imagepicker.model.LocalThumbnailItem
import com.obvibex.photoservice.imagepicker.model.ThumbnailItem

class ThumbnailSelectionMatcher(private val thumbnail: LocalThumbnailItem) :
    Function1<ThumbnailItem, Boolean> {

    override fun invoke(thumbnailItem: ThumbnailItem): Boolean {
        // Only the image path is compared, so different items that share a path count as a match.
        return thumbnailItem.imagePath == thumbnail.imagePath
    }
}
