/*
 * Receives album results from a flow and hands the loaded albums to the image picker view model.
 */
package com.obvibex.photoservice.imagepicker

import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.curatedMoments.AlbumResult

import kotlinx.coroutines.flow.FlowCollector

class LocalAlbumsCollector<T>(private val viewModel: ImagePickerViewModel) :
    FlowCollector<Result<AlbumResult>> {

    override suspend fun emit(value: Result<AlbumResult>) {
        val data = value.data
        when {
            // Only a Loading result that carries AlbumsLoaded data is acted on; any other
            // combination is dropped.
            value is Result.Loading && data is AlbumResult.AlbumsLoaded -> {
                viewModel.reduceCuratedMomentsAlbumLoaded(data.albums)
            }
        }
    }
}
