/*
 * Turns the local and Google Photos image sources into one sorted list, exposed as a function from
 * a Long to a SingleSource.
 */
package com.obvibex.photoservice.imagepicker

import com.obvibex.photoservice.model.Image

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction

class ImportThumbnailsZipper(
    private val importLocalImages: Single<List<Image>>,
    private val importGooglePhotosImages: Single<List<Image>>
) : Function1<Long, SingleSource<out ArrayList<Image>>> {

    override operator fun invoke(timestamp: Long): SingleSource<out ArrayList<Image>> =
        Single.zip<List<Image>, List<Image>, ArrayList<Image>>(
            importLocalImages,
            importGooglePhotosImages,
            BiFunction(MergeImagesFunction)
        )
}
