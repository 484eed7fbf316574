/*
 * Produces a flow of curated-moment album results. When assets for the current language are
 * available, it emits a loading state carrying the decorator's cached values, then loads stories
 * on the IO dispatcher and emits them as loaded, or emits an error on IOException. Otherwise it
 * emits a missing-assets result and only then starts fetching the pack.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments

import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.curatedMoments.AlbumResult
import com.obvibex.photoservice.curatedMoments.CuratedMomentsLoader
import com.obvibex.photoservice.domain.usecase.FlowUseCase
import com.obvibex.photoservice.domain.usecase.None
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader.MemoryCachedCuratedLoaderDecorator
import com.obvibex.photoservice.providers.CuratedMomentsAssetsProvider
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class LoadCuratedMomentsUseCase @Inject constructor(
    private val curatedMomentsLoader: CuratedMomentsLoader,
    private val curatedMomentsAssetsProvider: CuratedMomentsAssetsProvider,
    private val memoryCachedCuratedLoaderDecorator: MemoryCachedCuratedLoaderDecorator
) : FlowUseCase<None, Result<AlbumResult>> {

    private suspend fun FlowCollector<Result<AlbumResult>>.loadCuratedMoments() {
        // Collectors get whatever the decorator currently holds before the slower load returns.
        emit(Result.Loading(AlbumResult.AlbumsLoaded(memoryCachedCuratedLoaderDecorator.getCachedValues())))
        try {
            val stories = withContext(Dispatchers.IO) {
                curatedMomentsLoader.loadStories()
            }
            emit(Result.Loaded(AlbumResult.AlbumsLoaded(stories)))
        } catch (exception: IOException) {
            emit(Result.Error("Failed to load curated moments $exception"))
        }
    }

    override operator fun invoke(params: None): Flow<Result<AlbumResult>> =
        flow {
            when {
                curatedMomentsAssetsProvider.isAssetForCurrentLanguageAvailable() -> {
                    loadCuratedMoments()
                }
                else -> {
                    emit(Result.Loaded(AlbumResult.MissingRequiredAssets))
                    // This runs after collectors receive the missing-assets result, and the flow
                    // then completes without emitting any albums.
                    curatedMomentsAssetsProvider.fetchPackIfNeeded()
                }
            }
        }
}
