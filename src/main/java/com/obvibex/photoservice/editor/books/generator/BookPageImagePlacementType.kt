/*
 * Declares two constants, MANUAL and AUTOMATIC, for how images are placed on book pages.
 */
package com.obvibex.photoservice.editor.books.generator

enum class BookPageImagePlacementType {
    MANUAL,
    AUTOMATIC,
}
