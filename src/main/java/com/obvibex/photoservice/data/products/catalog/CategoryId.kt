/*
 * Holds the string keys that identify each of the six product categories in code.
 */
package com.obvibex.photoservice.data.products.catalog

object CategoryId {
    const val books = "books"
    const val calendars = "calendars"
    const val photos = "photos"
    const val cards = "cards"
    const val wallDecorations = "walldecorations"
    const val gifts = "gifts"
}
