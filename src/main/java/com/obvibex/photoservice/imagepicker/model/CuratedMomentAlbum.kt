/*
 * Groups local thumbnails as a bucket whose cover is the first item's image path.
 */
package com.obvibex.photoservice.imagepicker.model

data class CuratedMomentAlbum(
    val albumBucketId: String,
    val albumDisplayName: String,
    val thumbnailItems: List<LocalThumbnailItem>,

    ) : BucketItem(albumBucketId, albumDisplayName) {
    /**
     * Throws NoSuchElementException when thumbnailItems is empty.
     */
    override fun getCoverThumbnail(): String = thumbnailItems.first().imagePath
}
