/*
 * Holds the fixed catalog of single-page book designs, each a named design with a preview drawable
 * and an ordered set of image and text slots placed by edge insets. The catalog is built once from
 * the `layouts` builder, cast to `List<SinglePageDesign>`, and indexed by ID into `layoutsById`.
 * Lookups go through `getLayout` or `hasLayout`, both backed by that index. `getSpiralLayouts`
 * returns the full list in declaration order minus the IDs in `spiralExcludedIds`.
 */
package com.obvibex.photoservice.editor.layouts.designs

import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.editor.layouts.configuration.layouts
import com.obvibex.photoservice.editor.layouts.pages.mapToLayoutsById
import com.obvibex.photoservices.roomforproducts.R

/**
 * Fields initialize top to bottom when the object is first touched, so `layouts` must stay above
 * `layoutsById`, which reads it.
 */
object BookSinglePageDesigns {

    /**
     * Used only to name this catalog in the `getLayout` error message.
     */
    private val tag = BookSinglePageDesigns::class.simpleName

    // Element insets are given as left, top, right, bottom.
    @Suppress("UNCHECKED_CAST")
    val layouts: List<SinglePageDesign> = layouts {
        //
        // Up to 1 Image
        //

        Single(
            "layout_202005_book_single_i0_t0_01_all",
            R.drawable.layout_202005_book_single_i0_t0_01_all
        ) {
        }

        // A text-only design with a single text slot and no images.
        Single(
            "layout_202005_book_single_i0_t1_01_all",
            R.drawable.layout_202005_book_single_i0_t1_01_all
        ) {
            // Equal insets of 8 on all four sides inset the text box evenly from every page edge.
            Text(8, 8, 8, 8)
        }

        Single(
            "layout_202005_book_single_i1_t0_01_all",
            R.drawable.layout_202005_book_single_i1_t0_01_all
        ) {
            // No insets are passed, so this slot takes whatever defaults `Image` declares.
            Image()
        }

        Single(
            "layout_202005_book_single_i1_t0_02_all",
            R.drawable.layout_202005_book_single_i1_t0_02_all
        ) {
            Image(8, 8, 8, 8)
        }

        Single(
            "layout_202005_book_single_i1_t0_03_all_01",
            R.drawable.layout_202005_book_single_i1_t0_03_all_01
        ) {
            // Left inset 8 and the other three 0, so the photo touches the top, right and bottom
            // edges; the `_02` variant below mirrors it to the left side.
            Image(8, 0, 0, 0)
        }

        Single(
            "layout_202005_book_single_i1_t0_03_all_02",
            R.drawable.layout_202005_book_single_i1_t0_03_all_02
        ) {
            Image(0, 0, 8, 0)
        }

        Single(
            "layout_202005_book_single_i1_t0_04_all",
            R.drawable.layout_202005_book_single_i1_t0_04_all
        ) {
            // Only top and bottom are inset, so the photo runs edge to edge horizontally.
            Image(0, 8, 0, 8)
        }

        Single(
            "layout_202005_book_single_i1_t1_01_all_01",
            R.drawable.layout_202005_book_single_i1_t1_01_all_01
        ) {
            // Bottom inset 26 on the image and top inset 78 on the text stack the caption beneath
            // the photo; the `_02` variant swaps the two vertically.
            Image(8, 8, 8, 26)
            Text(8, 78, 8, 8)
        }

        Single(
            "layout_202005_book_single_i1_t1_01_all_02",
            R.drawable.layout_202005_book_single_i1_t1_01_all_02
        ) {
            Text(8, 8, 8, 78)
            Image(8, 26, 8, 8)
        }

        //
        // 2 Images
        //

        Single(
            "layout_202005_book_single_i2_t0_01_all_01",
            R.drawable.layout_202005_book_single_i2_t0_01_all_01
        ) {
            // Side-by-side pair: the left image's right inset and the right image's left inset are
            // both 52, so the two mirror each other about the page's vertical midline.
            Image(8, 8, 52, 8)
            Image(52, 8, 8, 8)
        }

        Single(
            "layout_202005_book_single_i2_t0_01_all_02",
            R.drawable.layout_202005_book_single_i2_t0_01_all_02
        ) {
            // Stacked pair with unequal inner insets (50 and 54).
            Image(8, 8, 8, 50)
            Image(8, 54, 8, 8)
        }

        Single(
            "layout_202005_book_single_i2_t0_02_all_01",
            R.drawable.layout_202005_book_single_i2_t0_02_all_01
        ) {
            // Same split as the pair above but with zero outer insets, so both photos bleed to the
            // page edges.
            Image(0, 0, 52, 0)
            Image(52, 0, 0, 0)
        }

        Single(
            "layout_202005_book_single_i2_t0_02_all_02",
            R.drawable.layout_202005_book_single_i2_t0_02_all_02
        ) {
            Image(0, 0, 0, 52)
            Image(0, 52, 0, 0)
        }

        Single(
            "layout_202005_book_single_i2_t1_01_all_01",
            R.drawable.layout_202005_book_single_i2_t1_01_all_01
        ) {
            Image(8, 8, 52, 8)
            // The right column is split: this image stops at bottom inset 48 and the text below
            // starts at top inset 56.
            Image(52, 8, 8, 48)
            Text(52, 56, 8, 8)
        }

        Single(
            "layout_202005_book_single_i2_t1_01_all_02",
            R.drawable.layout_202005_book_single_i2_t1_01_all_02
        ) {
            Image(8, 8, 52, 48)
            Image(52, 8, 8, 8)
            Text(8, 56, 52, 8)
        }

        Single(
            "layout_202005_book_single_i2_t1_02_all_01",
            R.drawable.layout_202005_book_single_i2_t1_02_all_01
        ) {
            Image(8, 8, 8, 52)
            // The lower band is shared: this image ends at right inset 48, and the text beside it
            // starts at left inset 56.
            Image(8, 52, 48, 8)
            Text(56, 52, 8, 8)
        }

        Single(
            "layout_202005_book_single_i2_t1_02_all_02",
            R.drawable.layout_202005_book_single_i2_t1_02_all_02
        ) {
            Image(8, 8, 8, 52)
            Image(48, 52, 8, 8)
            Text(8, 52, 56, 8)
        }

        Single(
            "layout_202005_book_single_i2_t2_01_all_01",
            R.drawable.layout_202005_book_single_i2_t2_01_all_01
        ) {
            // Checkerboard of two texts and two images; slot order here is text, image, image,
            // text, while the `_02` variant lists image, text, text, image.
            Text(8, 8, 64, 52)
            Image(40, 8, 8, 52)
            Image(8, 52, 40, 8)
            Text(64, 52, 8, 8)
        }

        Single(
            "layout_202005_book_single_i2_t2_01_all_02",
            R.drawable.layout_202005_book_single_i2_t2_01_all_02
        ) {
            Image(8, 8, 40, 52)
            Text(64, 8, 8, 52)
            Text(8, 52, 64, 8)
            Image(40, 52, 8, 8)
        }

        //
        // 3 Images
        //

        Single(
            "layout_202005_book_single_i3_t0_01_all_01",
            R.drawable.layout_202005_book_single_i3_t0_01_all_01
        ) {
            // The two left images share left 4 and right 54 and split vertically at insets 52,
            // while the middle slot (left 50, others 0) bleeds to the top, right and bottom edges.
            Image(4, 4, 54, 52)
            Image(50, 0, 0, 0)
            Image(4, 52, 54, 4)
        }

        Single(
            "layout_202005_book_single_i3_t0_01_all_02",
            R.drawable.layout_202005_book_single_i3_t0_01_all_02
        ) {
            Image(0, 0, 50, 0)
            Image(54, 4, 4, 52)
            Image(54, 52, 4, 4)
        }

        Single(
            "layout_202005_book_single_i3_t0_02_all_01",
            R.drawable.layout_202005_book_single_i3_t0_02_all_01
        ) {
            Image(0, 0, 0, 50)
            Image(4, 54, 52, 4)
            Image(52, 54, 4, 4)
        }

        Single(
            "layout_202005_book_single_i3_t0_02_all_02",
            R.drawable.layout_202005_book_single_i3_t0_02_all_02
        ) {
            Image(4, 4, 52, 54)
            Image(52, 4, 4, 54)
            Image(0, 50, 0, 0)
        }

        Single(
            "layout_202005_book_single_i3_t0_03_all_01",
            R.drawable.layout_202005_book_single_i3_t0_03_all_01
        ) {
            // A quadrant grid where the left image spans both rows and the right column holds two
            // stacked images.
            Image(8, 8, 52, 8)
            Image(52, 8, 8, 52)
            Image(52, 52, 8, 8)
        }

        Single(
            "layout_202005_book_single_i3_t0_03_all_02",
            R.drawable.layout_202005_book_single_i3_t0_03_all_02
        ) {
            Image(8, 8, 52, 52)
            Image(52, 8, 8, 8)
            Image(8, 52, 52, 8)
        }

        Single(
            "layout_202005_book_single_i3_t0_04_all_01",
            R.drawable.layout_202005_book_single_i3_t0_04_all_01
        ) {
            Image(8, 8, 8, 52)
            Image(8, 52, 52, 8)
            Image(52, 52, 8, 8)
        }

        Single(
            "layout_202005_book_single_i3_t0_04_all_02",
            R.drawable.layout_202005_book_single_i3_t0_04_all_02
        ) {
            Image(8, 8, 52, 52)
            Image(52, 8, 8, 52)
            Image(8, 52, 8, 8)
        }

        // Passes `LS` as a third argument, which the `all` designs above do not; the `ps` designs
        // below pass `PS` instead.
        Single(
            "layout_202005_book_single_i3_t1_01_ls_01",
            R.drawable.layout_202005_book_single_i3_t1_01_ls_01,
            LS
        ) {
            Image(8, 8, 52, 8)
            Image(52, 8, 8, 52)
            // The bottom-right quadrant is split horizontally: this image ends at right inset 30
            // and the text starts at left inset 74.
            Image(52, 52, 30, 8)
            Text(74, 52, 8, 8)
        }

        Single(
            "layout_202005_book_single_i3_t1_01_ls_02",
            R.drawable.layout_202005_book_single_i3_t1_01_ls_02,
            LS
        ) {
            Image(8, 8, 52, 52)
            Image(52, 8, 8, 8)
            Text(8, 52, 74, 8)
            Image(30, 52, 52, 8)
        }

        Single(
            "layout_202005_book_single_i3_t1_02_ps_01",
            R.drawable.layout_202005_book_single_i3_t1_02_ps_01,
            PS
        ) {
            Image(8, 8, 8, 52)
            Image(8, 52, 52, 8)
            Image(52, 52, 8, 30)
            Text(52, 74, 8, 8)
        }

        Single(
            "layout_202005_book_single_i3_t1_02_ps_02",
            R.drawable.layout_202005_book_single_i3_t1_02_ps_02,
            PS
        ) {
            Image(8, 8, 8, 52)
            Image(8, 52, 52, 30)
            Image(52, 52, 8, 8)
            Text(8, 74, 52, 8)
        }

        //
        // 4 Images
        //

        Single(
            "layout_202005_book_single_i4_t0_01_all",
            R.drawable.layout_202005_book_single_i4_t0_01_all
        ) {
            Image(8, 8, 52, 52)
            Image(52, 8, 8, 52)
            Image(8, 52, 52, 8)
            Image(52, 52, 8, 8)
        }

        Single(
            "layout_202005_book_single_i4_t0_02_all",
            R.drawable.layout_202005_book_single_i4_t0_02_all
        ) {
            // The top image ends at bottom inset 35, and the three images below all start at top
            // inset 68.
            Image(8, 8, 8, 35)
            Image(8, 68, 66, 8)
            // The bottom row has three columns: right insets 66, 37 and 8 against left insets 8,
            // 37 and 66 make the middle one symmetric.
            Image(37, 68, 37, 8)
            Image(66, 68, 8, 8)
        }

        Single(
            "layout_202005_book_single_i4_t1_01_ls_01",
            R.drawable.layout_202005_book_single_i4_t1_01_ls_01,
            LS
        ) {
            // Grid split at 51 rather than 52, with text in the top-right cell and the
            // bottom-right cell divided into two images at insets 29 and 73.
            Image(8, 8, 51, 51)
            Text(51, 8, 8, 51)
            Image(8, 51, 51, 8)
            Image(51, 51, 29, 8)
            Image(73, 51, 8, 8)
        }

        Single(
            "layout_202005_book_single_i4_t1_01_ls_02",
            R.drawable.layout_202005_book_single_i4_t1_01_ls_02,
            LS
        ) {
            Text(8, 8, 51, 51)
            Image(51, 8, 8, 51)
            Image(8, 51, 72, 8)
            Image(30, 51, 51, 8)
            Image(51, 51, 8, 8)
        }

        Single(
            "layout_202005_book_single_i4_t1_02_ps_01",
            R.drawable.layout_202005_book_single_i4_t1_02_ps_01,
            PS
        ) {
            Image(8, 8, 51, 51)
            Image(51, 8, 8, 51)
            Text(8, 51, 51, 8)
            Image(51, 51, 8, 29)
            Image(51, 73, 8, 8)
        }

        Single(
            "layout_202005_book_single_i4_t1_02_ps_02",
            R.drawable.layout_202005_book_single_i4_t1_02_ps_02,
            PS
        ) {
            Image(8, 8, 51, 51)
            Image(51, 8, 8, 51)
            Image(8, 51, 51, 29)
            Image(8, 73, 51, 8)
            Text(51, 51, 8, 8)
        }

    } as List<SinglePageDesign>

    /**
     * Built once from `layouts`; every lookup below reads this map instead of scanning the list.
     */
    private val layoutsById = layouts.mapToLayoutsById()

    /* Layout IDs that are not offered for spiral-bound books. */
    private val spiralExcludedIds = listOf(
        "layout_202005_book_single_i3_t0_01_all_01",
        "layout_202005_book_single_i3_t0_01_all_02",
        "layout_202005_book_single_i3_t0_02_all_01",
        "layout_202005_book_single_i3_t0_02_all_02"
    )

    /**
     * Throws for unknown IDs, for example `"x"` gives `Could not find a BookSinglePageDesigns with
     * the ID "x"`; call `hasLayout` first when the ID may be absent.
     */
    fun getLayout(layoutId: String): SinglePageDesign = layoutsById[layoutId] ?: throw IllegalArgumentException(
        "Could not find a $tag with the ID \"$layoutId\""
    )

    /**
     * Builds a new list each call, keeping declaration order and dropping the four i3_t0_01 and
     * i3_t0_02 designs; `!in` scans the small exclusion list for every design.
     */
    fun getSpiralLayouts(): List<SinglePageDesign> = layouts.filter { it.layoutId !in spiralExcludedIds }

    /**
     * Reports whether `getLayout` would return a design for this ID instead of throwing.
     */
    fun hasLayout(layoutId: String): Boolean = layoutsById.containsKey(layoutId)
}
