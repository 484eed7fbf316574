/*
 * Turns the device photo library into curated story albums. It picks a photo provider by OS
 * version, loads all photos and builds a frequent-locations index from them, then runs
 * PhotoStoryDetector. The detector reports each story to a shared accumulator and finally calls a
 * completion callback. That callback maps the collected stories to domain albums and resumes the
 * suspended caller.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader

import android.content.Context

import com.obvibex.cvml.cvmlkit.story_curation.CompletionCallbackBase
import com.obvibex.cvml.cvmlkit.story_curation.FrequentLocationsIndex
import com.obvibex.cvml.cvmlkit.story_curation.FrequentLocationsParams
import com.obvibex.cvml.cvmlkit.story_curation.PhotoAsset
import com.obvibex.cvml.cvmlkit.story_curation.PhotoStory
import com.obvibex.cvml.cvmlkit.story_curation.PhotoStoryCallbackBase
import com.obvibex.cvml.cvmlkit.story_curation.PhotoStoryDetector
import com.obvibex.photoservice.core.android.AndroidVersion
import com.obvibex.photoservice.curatedMoments.CuratedMomentsLoader
import com.obvibex.photoservice.curatedMoments.CuratedStoryAlbum

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.ArrayList

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CVMLCuratedMomentsLoader @Inject constructor(
    @ApplicationContext val context: Context,
    val storyDomainMapper: StoryDomainMapper,
) : CuratedMomentsLoader {

    private val detectedStoryAccumulator = DetectedStoryAccumulator()

    private val photoLoader: PhotoWithExifProvider = if (AndroidVersion.isAtLeast10()) {
        AndroidQPhotosProvider(context)
    } else {
        AndroidPreQPhotosProvider(context)
    }


    private fun createFrequentLocationsIndex(photoAssets: List<PhotoAsset>) : FrequentLocationsIndex{
        val params = FrequentLocationsParams(86400.0f, 1.0f, 3, 18, 18, 3, 6)
        // The detector API takes an ArrayList, so the incoming list is copied into one.
        return FrequentLocationsIndex.createWithPhotoAssets(ArrayList(photoAssets), params)
    }

    /**
     * The caller stays suspended until the completion callback resumes it. Photo loading and
     * detector startup run synchronously on the calling thread inside this block. The accumulator
     * is cleared first so stories from an earlier run are not returned again.
     */
    override suspend fun loadStories(): List<CuratedStoryAlbum> = suspendCoroutine { cont ->
        detectedStoryAccumulator.clear()
        val photos = photoLoader.loadAllPhotos()
        PhotoStoryDetector.create().run(
            ArrayList(photos),
            createFrequentLocationsIndex(photos),
            false,
            detectedStoryAccumulator,
            object : CompletionCallbackBase() {
                override fun call() {
                    // getStories returns a copy, so a later clear() cannot change the list being
                    // mapped.
                    val stories = detectedStoryAccumulator.getStories()
                    val mappedStories = storyDomainMapper.mapToDomain(stories)
                    cont.resume(mappedStories)
                }
            }
        )
    }

    /**
     * Receives each detected story through call() and keeps them in arrival order until cleared.
     */
    class DetectedStoryAccumulator : PhotoStoryCallbackBase() {

        private val storyList = mutableListOf<PhotoStory>()

        override fun call(photoStory: PhotoStory) {
            storyList += photoStory
        }

        fun clear() = storyList.clear()

        fun getStories() = storyList.toList()
    }
}
