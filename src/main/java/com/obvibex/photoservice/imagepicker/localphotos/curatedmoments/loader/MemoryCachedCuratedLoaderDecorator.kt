/*
 * Wraps another CuratedMomentsLoader with an in-memory cache tied to the locale that the locale
 * mapper currently reports. loadStories lets only one caller at a time through a single-permit
 * semaphore, asks the wrapped loader again only when the cached locale differs from the current
 * one, and then returns the cached albums. getCachedValues reads the same cache without suspending
 * or taking the permit, so it returns an empty list before the first load finishes or after the
 * locale changes.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.loader

import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.curatedMoments.CuratedMomentsLoader
import com.obvibex.photoservice.curatedMoments.CuratedStoryAlbum
import com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.assetDownloader.CuratedMomentsLocaleMapper

import java.util.Locale

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class MemoryCachedCuratedLoaderDecorator(
    private val curatedMomentsLoader: CuratedMomentsLoader,
    private val curatedMomentsLocaleMapper: CuratedMomentsLocaleMapper
) : CuratedMomentsLoader {
    /**
     * Null until the first successful fetch; afterwards it holds the locale the albums were loaded
     * for, and that locale decides whether they are still valid.
     */
    private var cachedStories: CachedCuratedMoments? = null
    /**
     * One permit means that a second concurrent loadStories waits, then finds the cache already
     * filled for the same locale and skips a duplicate load.
     */
    private val semaphore = Semaphore(1)

    private suspend fun fetchStoriesIntoCache(locale: Locale) {
        val sawmill = Sawmill.sawmill
        if (sawmill.isEnabled()) {
            sawmill.mill(
                outerClassSimpleName(),
                LogPriority.DEBUG,
                "Loading fresh curated moments as cache is empty for $locale"
            )
        }
        val stories = curatedMomentsLoader.loadStories()
        val receivedSawmill = Sawmill.sawmill
        if (receivedSawmill.isEnabled()) {
            receivedSawmill.mill(
                outerClassSimpleName(),
                LogPriority.DEBUG,
                "Received curated moments - caching"
            )
        }
        // Replaces any earlier cache only after loading succeeds, so an exception from the wrapped
        // loader leaves the previous entry unchanged.
        cachedStories = CachedCuratedMoments(locale, stories)
    }

    /**
     * Does not take the semaphore, so it may see the cache just before or just after a concurrent
     * fetch replaces it.
     */
    fun getCachedValues(): List<CuratedStoryAlbum> {
        return if (isCacheValid(curatedMomentsLocaleMapper.currentlySupportedLocale())) {
            cachedStories?.albums.orEmpty()
        } else {
            emptyList()
        }
    }

    override suspend fun loadStories(): List<CuratedStoryAlbum> {
        return semaphore.withPermit {
            val locale = curatedMomentsLocaleMapper.currentlySupportedLocale()
            if (!isCacheValid(locale)) {
                fetchStoriesIntoCache(locale)
            }
            cachedStories?.albums.orEmpty()
        }
    }

    /**
     * For example, albums cached for the German locale count as invalid once the mapper reports
     * French.
     */
    private fun isCacheValid(locale: Locale?) = cachedStories?.locale == locale

    data class CachedCuratedMoments(
        val locale: Locale,
        val albums: List<CuratedStoryAlbum>
    )
}
