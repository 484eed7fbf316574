/*
 * Holds the cover designs for books with an editable spine. AllBookCoverPageDesigns also returns
 * this set for every non-BOOK collection. The two covers are built once and indexed by ID for
 * hasLayout and getLayout.
 */
package com.obvibex.photoservice.editor.layouts.designs

import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.PagePosition
import com.obvibex.photoservice.editor.layouts.configuration.layouts
import com.obvibex.photoservice.editor.layouts.pages.PageDesignResources
import com.obvibex.photoservice.editor.layouts.pages.mapToLayoutsById
import com.obvibex.photoservices.roomforproducts.R

object BookCoverWithSpinePageDesigns {

    private val tag = BookCoverWithSpinePageDesigns::class.simpleName


    val layouts: List<DoublePageDesign> = layouts {
        Cover("layout_202005_book_cover_i1_t2_01_all",
            R.drawable.layout_202005_book_cover_i1_t2_01_all) {
            Image(0, 0, 0, 0, PagePosition.DOUBLE)
            Text(4, 76, 4, 4, PagePosition.RIGHT)
            Spine(2, 3, 2, 3)
        }
        // Splits the cover into a left image and a right image tagged RIGHT_WITH_SPINE, keeping
        // the same text block and spine as the first design.
        Cover("layout_202005_book_cover_i2_t2_01_all",
            R.drawable.layout_202005_book_cover_i2_t2_01_all) {
            Image(0, 0, 0, 0, PagePosition.LEFT)
            Image(0, 0, 0, 0, PagePosition.RIGHT_WITH_SPINE)
            Text(4, 76, 4, 4, PagePosition.RIGHT)
            Spine(2, 3, 2, 3)
        }
    } as List<DoublePageDesign>

    private val layoutsById = layouts.mapToLayoutsById()

    fun hasLayout(layoutId: String): Boolean = layoutsById.containsKey(layoutId)

    fun getLayout(layoutId: String): DoublePageDesign {
        // The message embeds tag, the object's simple class name, so the error names the design
        // set that failed.
        return layoutsById[layoutId] ?: throw IllegalArgumentException("Could not find a $tag with the ID \"$layoutId\"")
    }
}
