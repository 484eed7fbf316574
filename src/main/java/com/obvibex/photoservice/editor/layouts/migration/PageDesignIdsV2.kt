/*
 * Holds the page design id strings of the second layout generation as constants whose values are
 * exactly their own names, so an id written in code and the string it yields are the same text.
 * The ids fall into book pages, book covers with two spine variants each, booklet covers and
 * pages, and a nested calendar group. The top-level ids are const vals, which Kotlin inlines into
 * callers at compile time. The calendar ids are plain properties, read at runtime through the
 * single calendars instance this object creates when it is first initialised.
 */
package com.obvibex.photoservice.editor.layouts.migration

/**
 * Page design ids of the second layout generation.
 */
object PageDesignIdsV2 {
    /**
     * Every value matches its constant's name character for character, so renaming a constant
     * without changing its string, or the reverse, breaks that match. Ids that differ only by a
     * trailing _01 or _02 are separate entries and must stay distinct strings.
     */
    const val layout_202005_book_cover_i1_t2_01_all = "layout_202005_book_cover_i1_t2_01_all"
    const val layout_202005_book_cover_i2_t2_01_all = "layout_202005_book_cover_i2_t2_01_all"
    const val layout_202005_book_double_i1_t0_01_all = "layout_202005_book_double_i1_t0_01_all"
    const val layout_202005_book_double_i1_t1_03_all_01 = "layout_202005_book_double_i1_t1_03_all_01"
    const val layout_202005_book_double_i1_t1_03_all_02 = "layout_202005_book_double_i1_t1_03_all_02"
    const val layout_202005_book_double_i2_t0_02_all_01 = "layout_202005_book_double_i2_t0_02_all_01"
    const val layout_202005_book_double_i2_t0_02_all_02 = "layout_202005_book_double_i2_t0_02_all_02"
    const val layout_202005_book_double_i2_t1_01_all_01 = "layout_202005_book_double_i2_t1_01_all_01"
    const val layout_202005_book_double_i2_t1_01_all_02 = "layout_202005_book_double_i2_t1_01_all_02"
    const val layout_202005_book_double_i3_t1_01_all_01 = "layout_202005_book_double_i3_t1_01_all_01"
    const val layout_202005_book_double_i3_t1_01_all_02 = "layout_202005_book_double_i3_t1_01_all_02"
    const val layout_202005_book_single_i0_t0_01_all = "layout_202005_book_single_i0_t0_01_all"
    const val layout_202005_book_single_i0_t1_01_all = "layout_202005_book_single_i0_t1_01_all"
    const val layout_202005_book_single_i1_t0_01_all = "layout_202005_book_single_i1_t0_01_all"
    const val layout_202005_book_single_i1_t0_02_all = "layout_202005_book_single_i1_t0_02_all"
    const val layout_202005_book_single_i1_t0_03_all_01 = "layout_202005_book_single_i1_t0_03_all_01"
    const val layout_202005_book_single_i1_t0_03_all_02 = "layout_202005_book_single_i1_t0_03_all_02"
    const val layout_202005_book_single_i1_t0_04_all = "layout_202005_book_single_i1_t0_04_all"
    const val layout_202005_book_single_i1_t1_01_all_01 = "layout_202005_book_single_i1_t1_01_all_01"
    const val layout_202005_book_single_i1_t1_01_all_02 = "layout_202005_book_single_i1_t1_01_all_02"
    const val layout_202005_book_single_i2_t0_01_all_01 = "layout_202005_book_single_i2_t0_01_all_01"
    const val layout_202005_book_single_i2_t0_01_all_02 = "layout_202005_book_single_i2_t0_01_all_02"
    const val layout_202005_book_single_i2_t0_02_all_01 = "layout_202005_book_single_i2_t0_02_all_01"
    const val layout_202005_book_single_i2_t0_02_all_02 = "layout_202005_book_single_i2_t0_02_all_02"
    const val layout_202005_book_single_i2_t1_01_all_01 = "layout_202005_book_single_i2_t1_01_all_01"
    const val layout_202005_book_single_i2_t1_01_all_02 = "layout_202005_book_single_i2_t1_01_all_02"
    const val layout_202005_book_single_i2_t1_02_all_01 = "layout_202005_book_single_i2_t1_02_all_01"
    const val layout_202005_book_single_i2_t1_02_all_02 = "layout_202005_book_single_i2_t1_02_all_02"
    const val layout_202005_book_single_i2_t2_01_all_01 = "layout_202005_book_single_i2_t2_01_all_01"
    const val layout_202005_book_single_i2_t2_01_all_02 = "layout_202005_book_single_i2_t2_01_all_02"
    const val layout_202005_book_single_i3_t0_01_all_01 = "layout_202005_book_single_i3_t0_01_all_01"
    const val layout_202005_book_single_i3_t0_01_all_02 = "layout_202005_book_single_i3_t0_01_all_02"
    const val layout_202005_book_single_i3_t0_02_all_01 = "layout_202005_book_single_i3_t0_02_all_01"
    const val layout_202005_book_single_i3_t0_02_all_02 = "layout_202005_book_single_i3_t0_02_all_02"
    const val layout_202005_book_single_i3_t0_03_all_01 = "layout_202005_book_single_i3_t0_03_all_01"
    const val layout_202005_book_single_i3_t0_03_all_02 = "layout_202005_book_single_i3_t0_03_all_02"
    const val layout_202005_book_single_i3_t0_04_all_01 = "layout_202005_book_single_i3_t0_04_all_01"
    const val layout_202005_book_single_i3_t0_04_all_02 = "layout_202005_book_single_i3_t0_04_all_02"
    const val layout_202005_book_single_i3_t1_01_ls_01 = "layout_202005_book_single_i3_t1_01_ls_01"
    const val layout_202005_book_single_i3_t1_01_ls_02 = "layout_202005_book_single_i3_t1_01_ls_02"
    const val layout_202005_book_single_i3_t1_02_ps_01 = "layout_202005_book_single_i3_t1_02_ps_01"
    const val layout_202005_book_single_i3_t1_02_ps_02 = "layout_202005_book_single_i3_t1_02_ps_02"
    const val layout_202005_book_single_i4_t0_01_all = "layout_202005_book_single_i4_t0_01_all"
    const val layout_202005_book_single_i4_t0_02_all = "layout_202005_book_single_i4_t0_02_all"
    const val layout_202005_book_single_i4_t1_01_ls_01 = "layout_202005_book_single_i4_t1_01_ls_01"
    const val layout_202005_book_single_i4_t1_01_ls_02 = "layout_202005_book_single_i4_t1_01_ls_02"
    const val layout_202005_book_single_i4_t1_02_ps_01 = "layout_202005_book_single_i4_t1_02_ps_01"
    const val layout_202005_book_single_i4_t1_02_ps_02 = "layout_202005_book_single_i4_t1_02_ps_02"

    /**
     * These four cover ids extend the two plain cover ids above with a suffix, giving each of
     * those base ids two further variants; they are written out as separate literals, not built
     * from the base ids at runtime.
     */
    const val layout_202005_book_cover_i1_t2_01_all_non_editable_spine =
        "layout_202005_book_cover_i1_t2_01_all_non_editable_spine"
    const val layout_202005_book_cover_i2_t2_01_all_non_editable_spine =
        "layout_202005_book_cover_i2_t2_01_all_non_editable_spine"
    const val layout_202005_book_cover_i1_t2_01_all_nospine =
        "layout_202005_book_cover_i1_t2_01_all_nospine"
    const val layout_202005_book_cover_i2_t2_01_all_nospine =
        "layout_202005_book_cover_i2_t2_01_all_nospine"

    /**
     * Booklet cover ids; unlike every book id above, they end in a numeric part with no trailing
     * all, ls or ps segment.
     */
    const val layout_202012_booklet_cover_i1_t0_01 = "layout_202012_booklet_cover_i1_t0_01"
    const val layout_202012_booklet_cover_i1_t0_02 = "layout_202012_booklet_cover_i1_t0_02"
    const val layout_202012_booklet_cover_i1_t1_01 = "layout_202012_booklet_cover_i1_t1_01"
    const val layout_202012_booklet_cover_i1_t1_02 = "layout_202012_booklet_cover_i1_t1_02"

    /**
     * Booklet page ids pair one for one with the four booklet cover ids, with single in place of
     * cover in the same position.
     */
    const val layout_202012_booklet_single_i1_t0_01 = "layout_202012_booklet_single_i1_t0_01"
    const val layout_202012_booklet_single_i1_t0_02 = "layout_202012_booklet_single_i1_t0_02"
    const val layout_202012_booklet_single_i1_t1_01 = "layout_202012_booklet_single_i1_t1_01"
    const val layout_202012_booklet_single_i1_t1_02 = "layout_202012_booklet_single_i1_t1_02"

    /**
     * Built once during object initialisation; calendar ids are read as, for example,
     * PageDesignIdsV2.calendars.layout_202107_calendar_single_i1_t0_01_all.
     */
    val calendars = Calendars()

    /**
     * Its properties are ordinary vals rather than const vals, so they cannot appear where Kotlin
     * requires a compile-time constant, such as annotation arguments; every Calendars instance
     * returns the same three values.
     */
    class Calendars {
        // As with the top-level ids, each value matches its property name exactly.
        val layout_202107_desk_calendar_cover_i3_t1_01 = "layout_202107_desk_calendar_cover_i3_t1_01"
        val layout_202107_monthly_planner_cover_i1_t1_01_all = "layout_202107_monthly_planner_cover_i1_t1_01_all"
        val layout_202107_calendar_single_i1_t0_01_all = "layout_202107_calendar_single_i1_t0_01_all"
    }
}
