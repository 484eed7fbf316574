/*
 * Finds a single-page design by ID. The book set is checked before the booklet set, so an ID in
 * both resolves to the book design, and an unknown ID throws IllegalArgumentException.
 */
package com.obvibex.photoservice.editor.layouts.designs

import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign

object AllBookSingleDesigns {

    fun layoutOf(layoutId: String): SinglePageDesign {
        return when {
            BookSinglePageDesigns.hasLayout(layoutId) -> {
                BookSinglePageDesigns.getLayout(layoutId)
            }
            BookletSinglePageDesigns.hasLayout(layoutId) -> {
                BookletSinglePageDesigns.getLayout(layoutId)
            }
            else -> {
                throw IllegalArgumentException("Could not find a single page design with the ID \"$layoutId\"")
            }
        }
    }
}
