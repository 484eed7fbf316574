/*
 * Lets blocking callers run the suspending photo download with a URL and destination file path.
 */
package com.obvibex.photoservice.util.usecase

import com.obvibex.photoservice.domain.usecase.photos.DownloadPhotoUseCase

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

class DownloadPhotoUseCaseWrapper @Inject constructor(
    private val downloadPhotoUseCase: DownloadPhotoUseCase,
) {

    fun download(url: String, filePath: String) {
        // Blocks the calling thread until the download finishes.
        runBlocking {
            downloadPhotoUseCase(DownloadPhotoUseCase.Params(url, filePath))
        }
    }
}
