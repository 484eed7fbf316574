/*
 * Picks out the thumbnails of one bucket from a list of curated-moment albums.
 */
package com.obvibex.photoservice.imagepicker

import androidx.arch.core.util.Function

import com.obvibex.photoservice.imagepicker.model.CuratedMomentAlbum
import com.obvibex.photoservice.imagepicker.model.LocalThumbnailItem

class LocalBucketAlbumThumbnailsMapper(private val bucketId: String) :
    Function<List<CuratedMomentAlbum>, List<LocalThumbnailItem>> {

    override fun apply(input: List<CuratedMomentAlbum>): List<LocalThumbnailItem> {
        // Only the first album whose bucket id matches is used; if none matches, an empty list is
        // returned.
        return input
            .firstOrNull { it.albumBucketId == bucketId }
            ?.thumbnailItems
            ?: emptyList()
    }
}
