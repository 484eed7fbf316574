/*
 * Finds one local bucket by id and returns its thumbnails with headers inserted by the view
 * model's header decorator.
 */
package com.obvibex.photoservice.imagepicker

import androidx.arch.core.util.Function

import com.obvibex.photoservice.imagepicker.model.LocalBucketItem
import com.obvibex.photoservice.imagepicker.model.Thumbnail

class LocalBucketThumbnailsHeaderMapper(
    private val bucketId: String,
    private val viewModel: ImagePickerViewModel
) : Function<List<LocalBucketItem>, List<Thumbnail>> {

    override fun apply(localBuckets: List<LocalBucketItem>): List<Thumbnail> {
        // The first matching bucket wins; when no bucket matches, the decorator is not called and
        // an empty list is returned.
        return localBuckets
            .firstOrNull { it.bucketId == bucketId }
            ?.thumbnailItems
            ?.let { viewModel.thumbnailItemsHeaderDecorator.addHeadersToItems(it) }
            ?: emptyList()
    }
}
