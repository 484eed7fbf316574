/*
 * Lists the cover layouts a book can take, including no cover.
 */
package com.obvibex.photoservice.model.products.books

enum class BookCoverType {
    COVER_BOOKLET,
    COVER_WITH_SPINE,
    COVER_WITH_NON_EDITABLE_SPINE,
    COVER_WITHOUT_SPINE,
    NO_COVER,
}
