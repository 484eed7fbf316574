/*
 * Holds the fixed catalogue of book double-page designs and serves it as a whole list or by id.
 * Each design pairs a layout id and preview drawable with image and text slots. The list is built
 * once through the layouts DSL and then indexed into layoutsById, which layoutOf reads.
 */
package com.obvibex.photoservice.editor.layouts.designs

import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.layouts
import com.obvibex.photoservice.editor.layouts.pages.PageDesignResources
import com.obvibex.photoservice.editor.layouts.pages.mapToLayoutsById
import com.obvibex.photoservices.roomforproducts.R

object BookDoublePageDesigns  {

    /**
     * Returns the designs in declaration order; BookPagesProvider uses the first block below as
     * the default inner design.
     */
    fun getLayouts(): List<DoublePageDesign> {
        return layouts
    }

    /**
     * Reads the prebuilt map instead of scanning the list, and gives null for an id not declared
     * below.
     */
    fun layoutOf(layoutId: String): DoublePageDesign? {
        return layoutsById[layoutId]
    }

    // Element positions are given as left, top, right and bottom insets in percent
    private val layouts: List<DoublePageDesign> = layouts {
        Double(
            layoutId = PageDesignResources.ids.layout_202005_book_double_i1_t0_01_all,
            drawableResource = R.drawable.layout_202005_book_double_i1_t0_01_all
        ) {
            Image()
        }
        Double(
            layoutId = PageDesignResources.ids.layout_202005_book_double_i1_t1_03_all_01,
            drawableResource = R.drawable.layout_202005_book_double_i1_t1_03_all_01
        ) {
            // Read as insets, this image covers 0% to 70% across at full height, and the text
            // below covers 72% to 96% across and 8% to 92% down, leaving a 2% gap.
            Image(0, 0, 30, 0)
            Text(72, 8, 4, 8)
        }
        Double(
            layoutId = PageDesignResources.ids.layout_202005_book_double_i1_t1_03_all_02,
            drawableResource = R.drawable.layout_202005_book_double_i1_t1_03_all_02
        ) {
            Text(4, 8, 72, 8)
            Image(30, 0, 0, 0)
        }
        Double(
            layoutId = PageDesignResources.ids.layout_202005_book_double_i2_t0_02_all_01,
            drawableResource = R.drawable.layout_202005_book_double_i2_t0_02_all_01
        ) {
            Image(4, 8, 36, 8)
            Image(66, 8, 4, 8)
        }
        Double(
            layoutId = PageDesignResources.ids.layout_202005_book_double_i2_t0_02_all_02,
            drawableResource = R.drawable.layout_202005_book_double_i2_t0_02_all_02
        ) {
            Image(4, 8, 66, 8)
            Image(36, 8, 4, 8)
        }
        Double(
            layoutId = PageDesignResources.ids.layout_202005_book_double_i2_t1_01_all_01,
            drawableResource = R.drawable.layout_202005_book_double_i2_t1_01_all_01
        ) {
            // The right column (66% to 96% across) is split so the image ends at 48% down (bottom
            // inset 52) and the text starts at 52%.
            Image(4, 8, 36, 8)
            Image(66, 8, 4, 52)
            Text(66, 52, 4, 8)
        }
        Double(
            layoutId = PageDesignResources.ids.layout_202005_book_double_i2_t1_01_all_02,
            drawableResource = R.drawable.layout_202005_book_double_i2_t1_01_all_02
        ) {
            Image(4, 8, 66, 52)
            Image(36, 8, 4, 8)
            Text(4, 52, 66, 8)
        }
        Double(
            layoutId = PageDesignResources.ids.layout_202005_book_double_i3_t1_01_all_01,
            drawableResource = R.drawable.layout_202005_book_double_i3_t1_01_all_01
        ) {
            Image(0, 0, 25, 0)
            // Three stacked slots fill the column from 81% to 94% across: image 10% to 32%, text
            // 39% to 61% and image 68% to 90% down.
            Image(81, 10, 6, 68)
            Text(81, 39, 6, 39)
            Image(81, 68, 6, 10)
        }
        Double(
            layoutId = PageDesignResources.ids.layout_202005_book_double_i3_t1_01_all_02,
            drawableResource = R.drawable.layout_202005_book_double_i3_t1_01_all_02
        ) {
            Image(25, 0, 0, 0)
            Image(6, 10, 81, 68)
            Text(6, 39, 81, 39)
            Image(6, 68, 81, 10)
        }
    } as List<DoublePageDesign>

    /**
     * Must stay below layouts, because object properties initialise in declaration order and this
     * line reads layouts.
     */
    private val layoutsById = layouts.mapToLayoutsById()
}
