/*
 * Downloads a photo by opening a stream for the URL through the photo data store, then saving that
 * stream through the same store to the given file path.
 */
package com.obvibex.photoservice.domain.usecase.photos

import com.obvibex.photoservice.domain.datasource.PhotoDataStore
import com.obvibex.photoservice.domain.model.FilePath
import com.obvibex.photoservice.domain.model.Stream
import com.obvibex.photoservice.domain.usecase.SuspendingUseCase
import javax.inject.Inject

class DownloadPhotoUseCase @Inject constructor(
    private val photoDataStore: PhotoDataStore,
) : SuspendingUseCase<DownloadPhotoUseCase.Params, Unit> {

    override suspend fun invoke(params: Params) {
        val stream: Stream = photoDataStore.stream(params.url)
        // Not reached if opening the stream throws.
        photoDataStore.save(stream, FilePath(params.filePath))
    }

    data class Params(
        val url: String,
        val filePath: String,
    )

}
