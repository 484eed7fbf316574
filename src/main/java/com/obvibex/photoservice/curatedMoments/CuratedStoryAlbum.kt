/*
 * Holds an album's id, display name, image count and stories.
 */
package com.obvibex.photoservice.curatedMoments

data class CuratedStoryAlbum(
    val id: String,
    val displayName: String,
    val imageCount: Int,
    val images: List<CuratedStory>,
)
