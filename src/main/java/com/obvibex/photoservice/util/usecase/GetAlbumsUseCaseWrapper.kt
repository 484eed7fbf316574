/*
 * Exposes the suspending album-listing use case as a blocking call that returns the albums
 * directly or throws.
 */
package com.obvibex.photoservice.util.usecase

import com.obvibex.photoservice.domain.model.photos.Album
import com.obvibex.photoservice.domain.usecase.invoke
import com.obvibex.photoservice.domain.usecase.photos.GetAlbumsUseCase

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

class GetAlbumsUseCaseWrapper @Inject constructor(
    private val getAlbumsUseCase: GetAlbumsUseCase,
) {

    /**
     * Declares the exception for Java callers, since Kotlin has no checked exceptions.
     */
    @Throws(Exception::class)
    fun get(): List<Album> {
        return runBlocking {
            getAlbumsUseCase().getOrThrow()
        }
    }
}
