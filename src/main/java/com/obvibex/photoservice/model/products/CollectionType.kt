/*
 * Names the product collection kinds that pages and finish selections refer to.
 */
package com.obvibex.photoservice.model.products

enum class CollectionType {
    BOOK,
    CALENDAR,
    DIRECT_POSTCARD,
    MUG,
    PHOTO_DISPLAY,
    POSTCARD,
    SIGG_BOTTLE,
    SQUARE_PRINT
}
