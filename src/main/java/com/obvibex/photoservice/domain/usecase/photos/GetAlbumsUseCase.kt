/*
 * Fetches albums by delegating straight to the albums data source and returning its Result
 * unchanged, so success and failure handling rest with that source; the None parameter carries no
 * input.
 */
package com.obvibex.photoservice.domain.usecase.photos

import com.obvibex.photoservice.domain.datasource.PhotosAlbumsDataSource
import com.obvibex.photoservice.domain.model.photos.Album
import com.obvibex.photoservice.domain.usecase.None
import com.obvibex.photoservice.domain.usecase.SuspendingUseCase
import javax.inject.Inject

class GetAlbumsUseCase @Inject constructor(
    private val dataSource: PhotosAlbumsDataSource,
) : SuspendingUseCase<None, Result<List<Album>>> {

    override suspend fun invoke(params: None): Result<List<Album>> {
        return dataSource.getAlbums()
    }

}
