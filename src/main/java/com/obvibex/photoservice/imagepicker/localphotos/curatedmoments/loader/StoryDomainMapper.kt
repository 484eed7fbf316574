/*
 * Turns curated PhotoStory results into CuratedStoryAlbum domain objects and drops any story with
 * too few assets. Each album is named from a location summary, which comes from a summarizer built
 * lazily over the asset pack for the current language. When that summary is blank, the name falls
 * back to a formatted range from the story's first asset time to its last.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader

import android.content.Context

import com.obvibex.cvml.cvmlkit.geocoding.PlacesSummarizer
import com.obvibex.cvml.cvmlkit.story_curation.PhotoStory
import com.obvibex.cvml.cvmlkit.story_curation.PhotoStoryAsset
import com.obvibex.cvml.cvmlkit.story_curation.PhotoStorySummarizer
import com.obvibex.photoservice.curatedMoments.CuratedStory
import com.obvibex.photoservice.curatedMoments.CuratedStoryAlbum
import com.obvibex.photoservice.providers.CuratedMomentsAssetsProvider

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Inclusive lower bound: a story with 20 assets is dropped and one with 21 is kept.
 */
private const val MIN_NUMBER_OF_PHOTOS_IN_ALBUM = 21

class StoryDomainMapper @Inject constructor(
    @ApplicationContext val context: Context,
    private val assetsProvider: CuratedMomentsAssetsProvider,
    private val dateRangeFormatter: DateRangeFormatter
) {
    /**
     * Computed once on first access and then reused; if no asset pack exists at that moment, it
     * stays null for the life of this mapper.
     */
    private val placesSummarizer by lazy {
        assetsProvider.getAssetPackForCurrentLanguage()?.let { assetPackForLocale ->
            val geoCoder =
                PlacesSummarizer.createWithGeodataDbPath(assetPackForLocale.absolutePath)

            PhotoStorySummarizer.create(
                geoCoder,
                PhotoStorySummarizer.getDefaultWeightsForTravelTypes(),
                false
            )
        }
    }

    /**
     * first() and last() would throw on an empty story, but mapToDomain only reaches this after
     * filtering out stories below the minimum size.
     */
    private fun PhotoStory.createDateRangeName(): String {
        val firstAssetTime = assets.first().time()
        val lastAssetTime = assets.last().time()
        return dateRangeFormatter.format(firstAssetTime, lastAssetTime)
    }

    private fun PhotoStory.getStoryName(): String {
        // orEmpty turns a missing summary into an empty string, so a null summary and a blank one
        // both fall back to the date range.
        val summarizedName = summarizeLocations(placesSummarizer).orEmpty()
        return if (summarizedName.isBlank()) createDateRangeName() else summarizedName
    }

    private fun PhotoStoryAsset.time() =
        photoAsset.date.time

    /**
     * Ids are positions after filtering, so stories sized 30, 5 and 25 give albums "0" and "1";
     * the same story can get a different id if the input list changes.
     */
    fun mapToDomain(stories: List<PhotoStory>): List<CuratedStoryAlbum> {
        return stories
            .filter { it.assets.size >= MIN_NUMBER_OF_PHOTOS_IN_ALBUM }
            .mapIndexed { index, story ->
                CuratedStoryAlbum(
                    id = index.toString(),
                    displayName = story.getStoryName(),
                    imageCount = story.size(),
                    images = story.assets.map { storyAsset ->
                        CuratedStory(
                            imagePath = storyAsset.photoAsset.identifier,
                            date = storyAsset.photoAsset.date
                        )
                    }
                )
            }
    }
}
