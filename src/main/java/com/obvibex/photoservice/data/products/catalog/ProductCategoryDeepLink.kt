/*
 * Holds the deep-link string for each category; for cards it is "greetingcards", unlike its
 * CategoryId key.
 */
package com.obvibex.photoservice.data.products.catalog

object ProductCategoryDeepLink {
    const val books = "books"
    const val calendars = "calendars"
    const val photos = "photos"
    const val cards = "greetingcards"
    const val wallDecorations = "walldecorations"
    const val gifts = "gifts"
}
