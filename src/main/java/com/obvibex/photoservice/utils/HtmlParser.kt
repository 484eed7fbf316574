/*
 * Finds the first img element and returns its src as an absolute URL, giving null when there is no
 * img or when the src cannot be made absolute, for example a relative src with no baseUrl.
 */
package com.obvibex.photoservice.utils

import org.jsoup.Jsoup

class HtmlParser {

    fun getFirstImageUrl(html: String, baseUrl: String?): String? =
        (if (baseUrl != null) Jsoup.parse(html, baseUrl) else Jsoup.parse(html))
            .getElementsByTag("img")
            .firstOrNull()
            ?.absUrl("src")
            ?.ifBlank { null }
}
