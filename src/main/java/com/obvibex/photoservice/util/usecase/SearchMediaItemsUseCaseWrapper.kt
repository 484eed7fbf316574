/*
 * Offers the suspending media-item search as a blocking call that takes plain, nullable arguments
 * and returns the found items or throws.
 */
package com.obvibex.photoservice.util.usecase

import com.obvibex.photoservice.domain.model.photos.AlbumId
import com.obvibex.photoservice.domain.model.photos.MediaItem
import com.obvibex.photoservice.domain.usecase.photos.SearchMediaItemsUseCase

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import retrofit2.HttpException

class SearchMediaItemsUseCaseWrapper @Inject constructor(
    private val useCase: SearchMediaItemsUseCase,
) {

    @Throws(IOException::class, HttpException::class, InterruptedException::class)
    fun search(albumId: String?, pageSize: Int?, pageCount: Int?): List<MediaItem> {
        return runBlocking {
            // A null album id stays null instead of being wrapped in AlbumId; page size and count
            // pass through unchanged.
            useCase(SearchMediaItemsUseCase.Params(albumId = albumId?.let { AlbumId(it) }, pageSize, pageCount))
                .getOrThrow()
        }
    }
}
