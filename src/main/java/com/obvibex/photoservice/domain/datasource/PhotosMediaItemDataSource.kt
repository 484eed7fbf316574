/*
 * Declares a suspending media-item search where every argument is nullable and failures come back
 * inside Result.
 */
package com.obvibex.photoservice.domain.datasource

import com.obvibex.photoservice.domain.model.photos.MediaItem

interface PhotosMediaItemDataSource {
    suspend fun search(albumId: String?, pageSize: Int?, pageCount: Int?): Result<List<MediaItem>>
}
