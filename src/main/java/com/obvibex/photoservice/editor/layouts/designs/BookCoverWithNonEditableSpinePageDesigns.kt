/*
 * Holds the fixed cover designs for books whose spine is not editable. Its two cover layouts are
 * built once with the layouts builder and indexed by ID for hasLayout and getLayout.
 * AllBookCoverPageDesigns calls hasLayout before getLayout.
 */
package com.obvibex.photoservice.editor.layouts.designs

import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.PagePosition
import com.obvibex.photoservice.editor.layouts.configuration.layouts
import com.obvibex.photoservice.editor.layouts.pages.PageDesignResources
import com.obvibex.photoservice.editor.layouts.pages.mapToLayoutsById
import com.obvibex.photoservices.roomforproducts.R

object BookCoverWithNonEditableSpinePageDesigns {

    private val tag = BookCoverWithNonEditableSpinePageDesigns::class.simpleName


    val layouts: List<DoublePageDesign> = layouts {
        // Unlike the matching designs in BookCoverWithSpinePageDesigns, neither cover here
        // declares a Spine element. This first design spreads a single image over
        // PagePosition.DOUBLE.
        Cover("layout_202005_book_cover_i1_t2_01_all_non_editable_spine",
            R.drawable.layout_202005_book_cover_i1_t2_01_all_non_editable_spine) {
            Image(0, 0, 0, 0, PagePosition.DOUBLE)
            Text(4, 76, 4, 4, PagePosition.RIGHT)
        }
        Cover("layout_202005_book_cover_i2_t2_01_all_non_editable_spine",
            R.drawable.layout_202005_book_cover_i2_t2_01_all_non_editable_spine) {
            Image(0, 0, 0, 0, PagePosition.LEFT)
            Image(0, 0, 0, 0, PagePosition.RIGHT_WITH_SPINE)
            Text(4, 76, 4, 4, PagePosition.RIGHT)
        }
    } as List<DoublePageDesign>

    /**
     * This must stay below layouts, because object properties initialize in declaration order and
     * an earlier mapping would see layouts uninitialized.
     */
    private val layoutsById = layouts.mapToLayoutsById()

    fun hasLayout(layoutId: String): Boolean = layoutsById.containsKey(layoutId)

    fun getLayout(layoutId: String): DoublePageDesign {
        return layoutsById[layoutId] ?: throw IllegalArgumentException("Could not find a $tag with the ID \"$layoutId\"")
    }
}
