/*
 * Fetches every album from the remote photo service by following page tokens until a reply comes
 * back without one, mapping each page's albums to domain models and appending them in order. Any
 * exception while paging drops the albums gathered so far and returns a failure Result.
 */
package com.obvibex.photoservice.data.datasource.remote

import com.obvibex.photoservice.data.mapper.remote.AlbumMapper
import com.obvibex.photoservice.data.service.GooglePhotosService
import com.obvibex.photoservice.domain.datasource.PhotosAlbumsDataSource
import com.obvibex.photoservice.domain.model.photos.Album

import javax.inject.Inject

/**
 * Этот класс работает только с удаленным интернет-хранилищем.
 */
internal class PhotosAlbumsDataSourceImpl @Inject constructor(
    private val service: GooglePhotosService,
    private val albumMapper: AlbumMapper,
) : PhotosAlbumsDataSource {

    override suspend fun getAlbums(): Result<List<Album>> {
        return try {
            val result: MutableList<Album> = mutableListOf()
            var nextPageToken: String? = null
            // The first request goes out with a null token. With three pages, the loop ends after
            // the third reply because it carries no nextPageToken.
            do {
                val albums = service.getAlbums(nextPageToken)
                nextPageToken = albums.nextPageToken
                result.addAll(albums.albums.map(albumMapper::toDomain))
            } while (nextPageToken != null)
            Result.success(result)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
