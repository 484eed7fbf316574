/*
 * Holds English display labels for the six categories, with property names matching those in
 * CategoryId.
 */
package com.obvibex.photoservice.data.products.catalog

object CategoryName {
    const val books = "Books"
    const val calendars = "Calendars"
    const val photos = "Photos"
    const val cards = "Cards"
    const val wallDecorations = "Wall Decorations"
    const val gifts = "Gifts"
}
