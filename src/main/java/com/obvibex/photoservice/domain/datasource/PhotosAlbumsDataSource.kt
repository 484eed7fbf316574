/*
 * Declares one suspending album fetch that reports failure through Kotlin's Result.
 */
package com.obvibex.photoservice.domain.datasource

import com.obvibex.photoservice.domain.model.photos.Album

interface PhotosAlbumsDataSource {
    suspend fun getAlbums(): Result<List<Album>>
}
