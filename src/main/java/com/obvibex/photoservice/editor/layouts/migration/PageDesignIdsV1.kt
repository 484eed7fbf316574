/*
 * Holds the V1 page design ids as 52 compile-time string constants, grouped by the word after
 * book: cover, double and simple. PageDesignIdsMigrationV1V2 reads them as the keys of its lookup
 * table. A stored id is therefore migrated only if it equals one of these strings exactly. A
 * constant added here has no effect until that table pairs it with a V2 id.
 */
package com.obvibex.photoservice.editor.layouts.migration

/**
 * Every value spells its own constant's name exactly. The value, not the name, is what
 * PageDesignIdsMigrationV1V2 compares stored ids with, so editing a string while keeping its name
 * changes which stored id gets migrated.
 */
object PageDesignIdsV1 {
    /**
     * Cover ids come in three variants per layout (plain, _non_editable_spine and _nospine), and
     * the table maps each one to the V2 constant of the same name.
     */
    const val layout_202005_book_cover_i1_t2_01_all = "layout_202005_book_cover_i1_t2_01_all"
    const val layout_202005_book_cover_i1_t2_01_all_non_editable_spine = "layout_202005_book_cover_i1_t2_01_all_non_editable_spine"
    const val layout_202005_book_cover_i1_t2_01_all_nospine = "layout_202005_book_cover_i1_t2_01_all_nospine"
    const val layout_202005_book_cover_i2_t2_01_all = "layout_202005_book_cover_i2_t2_01_all"
    const val layout_202005_book_cover_i2_t2_01_all_non_editable_spine = "layout_202005_book_cover_i2_t2_01_all_non_editable_spine"
    const val layout_202005_book_cover_i2_t2_01_all_nospine = "layout_202005_book_cover_i2_t2_01_all_nospine"
    /**
     * Ids with double in their name keep the same constant name on the V2 side of the table; only
     * the holder they are read from changes.
     */
    const val layout_202005_book_double_i1_t0_01_all = "layout_202005_book_double_i1_t0_01_all"
    const val layout_202005_book_double_i1_t1_03_all_01 = "layout_202005_book_double_i1_t1_03_all_01"
    const val layout_202005_book_double_i1_t1_03_all_02 = "layout_202005_book_double_i1_t1_03_all_02"
    const val layout_202005_book_double_i2_t0_02_all_01 = "layout_202005_book_double_i2_t0_02_all_01"
    const val layout_202005_book_double_i2_t0_02_all_02 = "layout_202005_book_double_i2_t0_02_all_02"
    const val layout_202005_book_double_i2_t1_01_all_01 = "layout_202005_book_double_i2_t1_01_all_01"
    const val layout_202005_book_double_i2_t1_01_all_02 = "layout_202005_book_double_i2_t1_01_all_02"
    const val layout_202005_book_double_i3_t1_01_all_01 = "layout_202005_book_double_i3_t1_01_all_01"
    const val layout_202005_book_double_i3_t1_01_all_02 = "layout_202005_book_double_i3_t1_01_all_02"
    /**
     * From here on, every constant has simple in its name, and its V2 target has single in that
     * place. For these nine constants, the rest of the name is unchanged.
     */
    const val layout_202005_book_simple_i0_t0_01_all = "layout_202005_book_simple_i0_t0_01_all"
    const val layout_202005_book_simple_i0_t1_01_all = "layout_202005_book_simple_i0_t1_01_all"
    const val layout_202005_book_simple_i1_t0_01_all = "layout_202005_book_simple_i1_t0_01_all"
    const val layout_202005_book_simple_i1_t0_02_all = "layout_202005_book_simple_i1_t0_02_all"
    const val layout_202005_book_simple_i1_t0_03_all_01 = "layout_202005_book_simple_i1_t0_03_all_01"
    const val layout_202005_book_simple_i1_t0_03_all_02 = "layout_202005_book_simple_i1_t0_03_all_02"
    const val layout_202005_book_simple_i1_t0_04_all = "layout_202005_book_simple_i1_t0_04_all"
    const val layout_202005_book_simple_i1_t1_01_all_01 = "layout_202005_book_simple_i1_t1_01_all_01"
    const val layout_202005_book_simple_i1_t1_01_all_02 = "layout_202005_book_simple_i1_t1_01_all_02"
    /**
     * For i2 with t0, an id ending in _l maps to an all_01 name and one ending in _p maps to
     * all_02. For i2 with t1, the trailing number is kept, and the _p ids move to a t1_02 name.
     * For example, layout_202005_book_simple_i2_t1_01_p_02 goes to
     * v2.layout_202005_book_single_i2_t1_02_all_02.
     */
    const val layout_202005_book_simple_i2_t0_01_l = "layout_202005_book_simple_i2_t0_01_l"
    const val layout_202005_book_simple_i2_t0_01_p = "layout_202005_book_simple_i2_t0_01_p"
    const val layout_202005_book_simple_i2_t0_02_l = "layout_202005_book_simple_i2_t0_02_l"
    const val layout_202005_book_simple_i2_t0_02_p = "layout_202005_book_simple_i2_t0_02_p"
    const val layout_202005_book_simple_i2_t1_01_l_01 = "layout_202005_book_simple_i2_t1_01_l_01"
    const val layout_202005_book_simple_i2_t1_01_l_02 = "layout_202005_book_simple_i2_t1_01_l_02"
    const val layout_202005_book_simple_i2_t1_01_p_01 = "layout_202005_book_simple_i2_t1_01_p_01"
    const val layout_202005_book_simple_i2_t1_01_p_02 = "layout_202005_book_simple_i2_t1_01_p_02"
    const val layout_202005_book_simple_i2_t2_01_all_01 = "layout_202005_book_simple_i2_t2_01_all_01"
    const val layout_202005_book_simple_i2_t2_01_all_02 = "layout_202005_book_simple_i2_t2_01_all_02"
    /**
     * The i3 ids with t0 spread over four V2 numbers: 01_l goes to t0_01, 01_p to t0_02, 02_l to
     * t0_03 and 02_p to t0_04. Each keeps its trailing _01 or _02 as all_01 or all_02.
     */
    const val layout_202005_book_simple_i3_t0_01_l_01 = "layout_202005_book_simple_i3_t0_01_l_01"
    const val layout_202005_book_simple_i3_t0_01_l_02 = "layout_202005_book_simple_i3_t0_01_l_02"
    const val layout_202005_book_simple_i3_t0_01_p_01 = "layout_202005_book_simple_i3_t0_01_p_01"
    const val layout_202005_book_simple_i3_t0_01_p_02 = "layout_202005_book_simple_i3_t0_01_p_02"
    const val layout_202005_book_simple_i3_t0_02_l_01 = "layout_202005_book_simple_i3_t0_02_l_01"
    const val layout_202005_book_simple_i3_t0_02_l_02 = "layout_202005_book_simple_i3_t0_02_l_02"
    const val layout_202005_book_simple_i3_t0_02_p_01 = "layout_202005_book_simple_i3_t0_02_p_01"
    const val layout_202005_book_simple_i3_t0_02_p_02 = "layout_202005_book_simple_i3_t0_02_p_02"
    /**
     * For i3 with t1, _l ids go to t1_01_ls names and _p ids go to t1_02_ps names, and each keeps
     * its trailing number.
     */
    const val layout_202005_book_simple_i3_t1_01_l_01 = "layout_202005_book_simple_i3_t1_01_l_01"
    const val layout_202005_book_simple_i3_t1_01_l_02 = "layout_202005_book_simple_i3_t1_01_l_02"
    const val layout_202005_book_simple_i3_t1_01_p_01 = "layout_202005_book_simple_i3_t1_01_p_01"
    const val layout_202005_book_simple_i3_t1_01_p_02 = "layout_202005_book_simple_i3_t1_01_p_02"
    const val layout_202005_book_simple_i4_t0_01_all = "layout_202005_book_simple_i4_t0_01_all"
    /**
     * This id maps to v2.layout_202005_book_single_i4_t0_02_all, so its number drops from 03 to 02
     * in the V2 name.
     */
    const val layout_202005_book_simple_i4_t0_03_all = "layout_202005_book_simple_i4_t0_03_all"
    /**
     * As with i3 at t1, _l ids go to t1_01_ls names and _p ids go to t1_02_ps names, keeping the
     * trailing _01 or _02.
     */
    const val layout_202005_book_simple_i4_t1_01_l_01 = "layout_202005_book_simple_i4_t1_01_l_01"
    const val layout_202005_book_simple_i4_t1_01_l_02 = "layout_202005_book_simple_i4_t1_01_l_02"
    const val layout_202005_book_simple_i4_t1_01_p_01 = "layout_202005_book_simple_i4_t1_01_p_01"
    const val layout_202005_book_simple_i4_t1_01_p_02 = "layout_202005_book_simple_i4_t1_01_p_02"
}
