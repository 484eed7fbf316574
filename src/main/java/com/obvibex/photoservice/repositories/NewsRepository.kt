/*
 * Loads a banner image URL for the current country and backend language and keeps the last result
 * in memory. getBanner starts the work as an async job on the IO dispatcher and awaits it. The job
 * reuses the cached banner when country and language still match. Otherwise it fetches banner XML,
 * then the HTML page it names, then the first image URL in that HTML, and replaces the cache. A
 * missing language code or any blank step throws, and the exception surfaces from getBanner.
 */
package com.obvibex.photoservice.repositories

import com.obvibex.photoservice.api.NewsApi
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.model.Country
import com.obvibex.photoservice.models.Banner
import com.obvibex.photoservice.providers.AppCountryProvider
import com.obvibex.photoservice.providers.locale.LocaleProvider
import com.obvibex.photoservice.utils.HtmlParser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class NewsRepository(
    dispatchers: UiDispatchers,
    private val countryProvider: AppCountryProvider,
    private val localeProvider: LocaleProvider,
    private val htmlParser: HtmlParser,
    private val newsApi: NewsApi,
) {
    suspend fun getBanner() = getBannerAsync().await()
    /**
     * The SupervisorJob keeps one failed banner job from cancelling the scope, so later calls can
     * still start new jobs.
     */
    private val scope = CoroutineScope(dispatchers.IO + SupervisorJob())
    private var cachedBanner: BannerCache? = null

    @Synchronized
    private fun getBannerAsync() = scope.async {
        val country = countryProvider.country
        val languageCode = requireNotNull(localeProvider.backendLanguageCode) {
            "Language code was null while retrieving a banner"
        }
        val cache = cachedBanner
        if (cache?.isValid(country, languageCode) != true) {
            createBannerOrCrash(country, languageCode).also {
                cachedBanner = BannerCache(country, languageCode, it)
            }
        } else {
            cache.banner
        }
    }

    private suspend fun createBannerOrCrash(
        country: Country,
        languageCode: String,
    ): Banner {
        val bannerXml = newsApi.getBannerXml(
            country.clientId,
            languageCode,
            "2.9.6"
        )
        val htmlUrl = bannerXml.htmlUrl
        check(htmlUrl.isNotBlank()) { "Invalid HTML URL" }
        val html = newsApi.getBannerHtml(htmlUrl)
        check(html.isNotBlank()) { "Invalid HTML" }
        val url = htmlParser.getFirstImageUrl(html, htmlUrl)
        if (url.isNullOrBlank()) {
            error("Invalid image")
        }
        return Banner(url)
    }

    data class BannerCache(
        val country: Country,
        val languageCode: String,
        val banner: Banner,
    ) {
        fun isValid(country: Country, languageCode: String): Boolean {
            // Both keys must match, so a change of either country or language makes the cache
            // stale and the next call refetches.
            return country == this.country && languageCode == this.languageCode
        }
    }
}
