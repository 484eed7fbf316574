/*
 * Builds two double-page cover designs, each tying a layout ID to a drawable and to image and text
 * areas, and indexes them by ID for lookup. The first design uses one image placed with DOUBLE,
 * and the second uses one image each on LEFT and RIGHT. Both put their text area on RIGHT.
 */
package com.obvibex.photoservice.editor.layouts.designs

import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.PagePosition.DOUBLE
import com.obvibex.photoservice.editor.layouts.configuration.PagePosition.LEFT
import com.obvibex.photoservice.editor.layouts.configuration.PagePosition.RIGHT
import com.obvibex.photoservice.editor.layouts.configuration.layouts
import com.obvibex.photoservice.editor.layouts.pages.PageDesignResources
import com.obvibex.photoservice.editor.layouts.pages.mapToLayoutsById
import com.obvibex.photoservices.roomforproducts.R

object BookCoverWithoutSpinePageDesigns {

    private val tag = BookCoverWithoutSpinePageDesigns::class.simpleName

    val layouts: List<DoublePageDesign> = layouts {
        val ids = PageDesignResources.ids

        Cover(
            ids.layout_202005_book_cover_i1_t2_01_all_nospine,
            R.drawable.layout_202005_book_cover_i1_t2_01_all_nospine
        ) {
            Image(0, 0, 0, 0, DOUBLE)
            Text (8, 76, 8, 4, RIGHT)
        }
        Cover(
            ids.layout_202005_book_cover_i2_t2_01_all_nospine,
            R.drawable.layout_202005_book_cover_i2_t2_01_all_nospine
        ) {
            Image(0, 0, 0, 0, LEFT)
            Image(0, 0, 0, 0, RIGHT)
            Text (8, 76, 8, 4, RIGHT)
        }
    } as List<DoublePageDesign>

    /**
     * Must stay below layouts, because object properties initialize in declaration order; placed
     * earlier, it would map a list that is still null.
     */
    private val layoutsById = layouts.mapToLayoutsById()

    /**
     * Throws IllegalArgumentException for an unknown ID. Callers can check with hasLayout first to
     * avoid the exception.
     */
    fun getLayout(layoutId: String) = layoutsById[layoutId]
        ?: throw IllegalArgumentException("Could not find a $tag with the ID \"$layoutId\"")

    fun hasLayout(layoutId: String) = layoutId in layoutsById
}
