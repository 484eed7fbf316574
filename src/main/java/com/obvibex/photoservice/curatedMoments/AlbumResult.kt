/*
 * Result of an album load: either required assets are missing, or the loaded albums are returned.
 */
package com.obvibex.photoservice.curatedMoments

sealed class AlbumResult {
    object MissingRequiredAssets : AlbumResult()
    data class AlbumsLoaded(val albums: List<CuratedStoryAlbum>) : AlbumResult()
}
