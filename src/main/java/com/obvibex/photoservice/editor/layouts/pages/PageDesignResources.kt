/*
 * Translates a page layout thumbnail drawable resource id into the string design id stored for
 * that layout, using one fixed lookup table held in a singleton. The table is built and checked
 * once, when the object is first initialized. The init block scans the table's values and aborts
 * initialization if any design id string appears twice, so a repeated id shows up on first access.
 * After that, designIdOf is a plain map lookup that always returns a String and never null.
 */
package com.obvibex.photoservice.editor.layouts.pages

import androidx.annotation.DrawableRes
import com.obvibex.photoservice.editor.layouts.migration.PageDesignIdsV2
import com.obvibex.photoservices.roomforproducts.R

/**
 * As a Kotlin object, its property initializers and init block run once, in declaration order, on
 * first access. An exception thrown there reaches the JVM as ExceptionInInitializerError, and
 * later accesses fail as well.
 */
object PageDesignResources {

    /**
     * Re-exports PageDesignIdsV2 through this object, so callers can reach it as
     * PageDesignResources.ids.
     */
    val ids = PageDesignIdsV2

    /**
     * Keys are generated R.drawable ints and values are design id strings; in each entry listed,
     * the value equals the drawable's resource name. This must be declared above the init block,
     * because initializers run top to bottom. mapOf keeps only the last value for a repeated key,
     * so the init check covers repeated values, not repeated keys.
     */
    private val designIdByThumbnailResId: Map<Int, String> = mapOf(
        R.drawable.layout_202012_booklet_cover_i1_t0_01 to "layout_202012_booklet_cover_i1_t0_01",
        R.drawable.layout_202012_booklet_cover_i1_t0_02 to "layout_202012_booklet_cover_i1_t0_02",
        R.drawable.layout_202012_booklet_cover_i1_t1_01 to "layout_202012_booklet_cover_i1_t1_01",
        R.drawable.layout_202012_booklet_cover_i1_t1_02 to "layout_202012_booklet_cover_i1_t1_02",
        R.drawable.layout_202012_booklet_single_i1_t0_01 to "layout_202012_booklet_single_i1_t0_01",
        R.drawable.layout_202012_booklet_single_i1_t0_02 to "layout_202012_booklet_single_i1_t0_02",
        R.drawable.layout_202012_booklet_single_i1_t1_01 to "layout_202012_booklet_single_i1_t1_01",
        R.drawable.layout_202012_booklet_single_i1_t1_02 to "layout_202012_booklet_single_i1_t1_02",
        R.drawable.layout_202005_book_cover_i1_t2_01_all to "layout_202005_book_cover_i1_t2_01_all",
        R.drawable.layout_202005_book_cover_i2_t2_01_all to "layout_202005_book_cover_i2_t2_01_all",
        R.drawable.layout_202005_book_cover_i1_t2_01_all_non_editable_spine to "layout_202005_book_cover_i1_t2_01_all_non_editable_spine",
        R.drawable.layout_202005_book_cover_i2_t2_01_all_non_editable_spine to "layout_202005_book_cover_i2_t2_01_all_non_editable_spine",
        R.drawable.layout_202005_book_cover_i1_t2_01_all_nospine to "layout_202005_book_cover_i1_t2_01_all_nospine",
        R.drawable.layout_202005_book_cover_i2_t2_01_all_nospine to "layout_202005_book_cover_i2_t2_01_all_nospine",
        R.drawable.layout_202005_book_double_i1_t0_01_all to "layout_202005_book_double_i1_t0_01_all",
        R.drawable.layout_202005_book_double_i1_t1_03_all_01 to "layout_202005_book_double_i1_t1_03_all_01",
        R.drawable.layout_202005_book_double_i1_t1_03_all_02 to "layout_202005_book_double_i1_t1_03_all_02",
        R.drawable.layout_202005_book_double_i2_t0_02_all_01 to "layout_202005_book_double_i2_t0_02_all_01",
        R.drawable.layout_202005_book_double_i2_t0_02_all_02 to "layout_202005_book_double_i2_t0_02_all_02",
        R.drawable.layout_202005_book_double_i2_t1_01_all_01 to "layout_202005_book_double_i2_t1_01_all_01",
        R.drawable.layout_202005_book_double_i2_t1_01_all_02 to "layout_202005_book_double_i2_t1_01_all_02",
        R.drawable.layout_202005_book_double_i3_t1_01_all_01 to "layout_202005_book_double_i3_t1_01_all_01",
        R.drawable.layout_202005_book_double_i3_t1_01_all_02 to "layout_202005_book_double_i3_t1_01_all_02",
        R.drawable.layout_202005_book_single_i0_t0_01_all to "layout_202005_book_single_i0_t0_01_all",
        R.drawable.layout_202005_book_single_i0_t1_01_all to "layout_202005_book_single_i0_t1_01_all",
        R.drawable.layout_202005_book_single_i1_t0_01_all to "layout_202005_book_single_i1_t0_01_all",
        R.drawable.layout_202005_book_single_i1_t0_02_all to "layout_202005_book_single_i1_t0_02_all",
        R.drawable.layout_202005_book_single_i1_t0_03_all_01 to "layout_202005_book_single_i1_t0_03_all_01",
        R.drawable.layout_202005_book_single_i1_t0_03_all_02 to "layout_202005_book_single_i1_t0_03_all_02",
        R.drawable.layout_202005_book_single_i1_t0_04_all to "layout_202005_book_single_i1_t0_04_all",
        R.drawable.layout_202005_book_single_i1_t1_01_all_01 to "layout_202005_book_single_i1_t1_01_all_01",
        R.drawable.layout_202005_book_single_i1_t1_01_all_02 to "layout_202005_book_single_i1_t1_01_all_02",
        R.drawable.layout_202005_book_single_i2_t0_01_all_01 to "layout_202005_book_single_i2_t0_01_all_01",
        R.drawable.layout_202005_book_single_i2_t0_01_all_02 to "layout_202005_book_single_i2_t0_01_all_02",
        R.drawable.layout_202005_book_single_i2_t0_02_all_01 to "layout_202005_book_single_i2_t0_02_all_01",
        R.drawable.layout_202005_book_single_i2_t0_02_all_02 to "layout_202005_book_single_i2_t0_02_all_02",
        R.drawable.layout_202005_book_single_i2_t1_01_all_01 to "layout_202005_book_single_i2_t1_01_all_01",
        R.drawable.layout_202005_book_single_i2_t1_01_all_02 to "layout_202005_book_single_i2_t1_01_all_02",
        R.drawable.layout_202005_book_single_i2_t1_02_all_01 to "layout_202005_book_single_i2_t1_02_all_01",
        R.drawable.layout_202005_book_single_i2_t1_02_all_02 to "layout_202005_book_single_i2_t1_02_all_02",
        R.drawable.layout_202005_book_single_i2_t2_01_all_01 to "layout_202005_book_single_i2_t2_01_all_01",
        R.drawable.layout_202005_book_single_i2_t2_01_all_02 to "layout_202005_book_single_i2_t2_01_all_02",
        R.drawable.layout_202005_book_single_i3_t0_01_all_01 to "layout_202005_book_single_i3_t0_01_all_01",
        R.drawable.layout_202005_book_single_i3_t0_01_all_02 to "layout_202005_book_single_i3_t0_01_all_02",
        R.drawable.layout_202005_book_single_i3_t0_02_all_01 to "layout_202005_book_single_i3_t0_02_all_01",
        R.drawable.layout_202005_book_single_i3_t0_02_all_02 to "layout_202005_book_single_i3_t0_02_all_02",
        R.drawable.layout_202005_book_single_i3_t0_03_all_01 to "layout_202005_book_single_i3_t0_03_all_01",
        R.drawable.layout_202005_book_single_i3_t0_03_all_02 to "layout_202005_book_single_i3_t0_03_all_02",
        R.drawable.layout_202005_book_single_i3_t0_04_all_01 to "layout_202005_book_single_i3_t0_04_all_01",
        R.drawable.layout_202005_book_single_i3_t0_04_all_02 to "layout_202005_book_single_i3_t0_04_all_02",
        R.drawable.layout_202005_book_single_i3_t1_01_ls_01 to "layout_202005_book_single_i3_t1_01_ls_01",
        R.drawable.layout_202005_book_single_i3_t1_01_ls_02 to "layout_202005_book_single_i3_t1_01_ls_02",
        R.drawable.layout_202005_book_single_i3_t1_02_ps_01 to "layout_202005_book_single_i3_t1_02_ps_01",
        R.drawable.layout_202005_book_single_i3_t1_02_ps_02 to "layout_202005_book_single_i3_t1_02_ps_02",
        R.drawable.layout_202005_book_single_i4_t0_01_all to "layout_202005_book_single_i4_t0_01_all",
        R.drawable.layout_202005_book_single_i4_t0_02_all to "layout_202005_book_single_i4_t0_02_all",
        R.drawable.layout_202005_book_single_i4_t1_01_ls_01 to "layout_202005_book_single_i4_t1_01_ls_01",
        R.drawable.layout_202005_book_single_i4_t1_01_ls_02 to "layout_202005_book_single_i4_t1_01_ls_02",
        R.drawable.layout_202005_book_single_i4_t1_02_ps_01 to "layout_202005_book_single_i4_t1_02_ps_01",
        R.drawable.layout_202005_book_single_i4_t1_02_ps_02 to "layout_202005_book_single_i4_t1_02_ps_02"
    )

    // Every layout id must be defined only once
    init {
        // Walks the values in insertion order, carrying the ids seen so far in the accumulator.
        // Example: for values a, b, a, after two steps acc is [a, b]; the third step finds a
        // already present and throws with 'a' in the message.
        designIdByThumbnailResId.values.fold(mutableListOf<String>()) { acc, id ->
            if (acc.contains(id)) throw IllegalStateException("Unique layout id '$id' already defined")
            // Records an id only after it has passed the test, so the first occurrence is never
            // reported and only the repeat throws.
            acc.add(id)
            // Each fold step must return the accumulator. The fold's final result is discarded, so
            // the block matters only for the exception it may throw.
            acc
        }
    }

    fun designIdOf(@DrawableRes resId: Int) : String {
        // An unmapped id neither throws nor returns null. Instead the caller gets a message string
        // with the number in it: for example, 12345 yields "LayoutId not found for resource
        // 12345", which has the same String type as a real design id.
        return designIdByThumbnailResId[resId] ?: "LayoutId not found for resource $resId"
    }
}
