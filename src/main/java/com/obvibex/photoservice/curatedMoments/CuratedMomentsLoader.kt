/*
 * Contract for a suspending call that produces every curated story album.
 */
package com.obvibex.photoservice.curatedMoments

interface CuratedMomentsLoader {
    suspend fun loadStories(): List<CuratedStoryAlbum>
}
