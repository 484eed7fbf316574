/*
 * Maps each page design id of the V1 notation to its V2 counterpart through one fixed lookup
 * table, built once when the object is first used. migrate is a single map lookup that falls back
 * to the input id. Keys are read from PageDesignIdsV1 and values from PageDesignIdsV2, so both
 * holders must keep every constant the table names, or this file stops compiling.
 * PageDesignIdsMigration runs this object as its one step, so this lookup alone decides what that
 * object returns.
 */
package com.obvibex.photoservice.editor.layouts.migration

/**
 * Міграція, що відповідає за зміну всіх ідентифікаторів дизайнів сторінок з нотацій V1 на V2.
 */
object PageDesignIdsMigrationV1V2 : PageDesignMigrator {

    /**
     * Short aliases for the two id holder objects keep each table row on one line. The left side
     * of every pair must come from this alias, because only those strings are matched against
     * incoming ids.
     */
    private val v1 = PageDesignIdsV1
    /**
     * Right-hand values come from this holder and are only returned, never matched. The table
     * therefore works in one direction: a V2 id passed in comes back untouched unless it equals
     * one of the V1 keys.
     */
    private val v2 = PageDesignIdsV2

    // таблиця відповідності ідентифікаторів V1 -> V2; невідомі ідентифікатори лишаються без змін
    private val migrationIds = mapOf(
        v1.layout_202005_book_cover_i1_t2_01_all to v2.layout_202005_book_cover_i1_t2_01_all,
        v1.layout_202005_book_cover_i2_t2_01_all to v2.layout_202005_book_cover_i2_t2_01_all,

        v1.layout_202005_book_cover_i1_t2_01_all_non_editable_spine to v2.layout_202005_book_cover_i1_t2_01_all_non_editable_spine,
        v1.layout_202005_book_cover_i2_t2_01_all_non_editable_spine to v2.layout_202005_book_cover_i2_t2_01_all_non_editable_spine,
        v1.layout_202005_book_cover_i1_t2_01_all_nospine to v2.layout_202005_book_cover_i1_t2_01_all_nospine,
        v1.layout_202005_book_cover_i2_t2_01_all_nospine to v2.layout_202005_book_cover_i2_t2_01_all_nospine,

        v1.layout_202005_book_double_i1_t0_01_all to v2.layout_202005_book_double_i1_t0_01_all,
        v1.layout_202005_book_double_i1_t1_03_all_01 to v2.layout_202005_book_double_i1_t1_03_all_01,
        v1.layout_202005_book_double_i1_t1_03_all_02 to v2.layout_202005_book_double_i1_t1_03_all_02,
        v1.layout_202005_book_double_i2_t0_02_all_01 to v2.layout_202005_book_double_i2_t0_02_all_01,
        v1.layout_202005_book_double_i2_t0_02_all_02 to v2.layout_202005_book_double_i2_t0_02_all_02,
        v1.layout_202005_book_double_i2_t1_01_all_01 to v2.layout_202005_book_double_i2_t1_01_all_01,
        v1.layout_202005_book_double_i2_t1_01_all_02 to v2.layout_202005_book_double_i2_t1_01_all_02,
        v1.layout_202005_book_double_i3_t1_01_all_01 to v2.layout_202005_book_double_i3_t1_01_all_01,
        v1.layout_202005_book_double_i3_t1_01_all_02 to v2.layout_202005_book_double_i3_t1_01_all_02,

        v1.layout_202005_book_simple_i0_t0_01_all to v2.layout_202005_book_single_i0_t0_01_all,
        v1.layout_202005_book_simple_i0_t1_01_all to v2.layout_202005_book_single_i0_t1_01_all,
        v1.layout_202005_book_simple_i1_t0_01_all to v2.layout_202005_book_single_i1_t0_01_all,
        v1.layout_202005_book_simple_i1_t0_02_all to v2.layout_202005_book_single_i1_t0_02_all,
        v1.layout_202005_book_simple_i1_t0_03_all_01 to v2.layout_202005_book_single_i1_t0_03_all_01,
        v1.layout_202005_book_simple_i1_t0_03_all_02 to v2.layout_202005_book_single_i1_t0_03_all_02,
        v1.layout_202005_book_simple_i1_t0_04_all to v2.layout_202005_book_single_i1_t0_04_all,
        v1.layout_202005_book_simple_i1_t1_01_all_01 to v2.layout_202005_book_single_i1_t1_01_all_01,
        v1.layout_202005_book_simple_i1_t1_01_all_02 to v2.layout_202005_book_single_i1_t1_01_all_02,

        v1.layout_202005_book_simple_i2_t0_01_l to v2.layout_202005_book_single_i2_t0_01_all_01,
        v1.layout_202005_book_simple_i2_t0_01_p to v2.layout_202005_book_single_i2_t0_01_all_02,
        v1.layout_202005_book_simple_i2_t0_02_l to v2.layout_202005_book_single_i2_t0_02_all_01,
        v1.layout_202005_book_simple_i2_t0_02_p to v2.layout_202005_book_single_i2_t0_02_all_02,
        v1.layout_202005_book_simple_i2_t1_01_l_01 to v2.layout_202005_book_single_i2_t1_01_all_01,
        v1.layout_202005_book_simple_i2_t1_01_l_02 to v2.layout_202005_book_single_i2_t1_01_all_02,
        v1.layout_202005_book_simple_i2_t1_01_p_01 to v2.layout_202005_book_single_i2_t1_02_all_01,
        v1.layout_202005_book_simple_i2_t1_01_p_02 to v2.layout_202005_book_single_i2_t1_02_all_02,
        v1.layout_202005_book_simple_i2_t2_01_all_01 to v2.layout_202005_book_single_i2_t2_01_all_01,
        v1.layout_202005_book_simple_i2_t2_01_all_02 to v2.layout_202005_book_single_i2_t2_01_all_02,
        v1.layout_202005_book_simple_i3_t0_01_l_01 to v2.layout_202005_book_single_i3_t0_01_all_01,
        v1.layout_202005_book_simple_i3_t0_01_l_02 to v2.layout_202005_book_single_i3_t0_01_all_02,
        v1.layout_202005_book_simple_i3_t0_01_p_01 to v2.layout_202005_book_single_i3_t0_02_all_01,
        v1.layout_202005_book_simple_i3_t0_01_p_02 to v2.layout_202005_book_single_i3_t0_02_all_02,
        v1.layout_202005_book_simple_i3_t0_02_l_01 to v2.layout_202005_book_single_i3_t0_03_all_01,
        v1.layout_202005_book_simple_i3_t0_02_l_02 to v2.layout_202005_book_single_i3_t0_03_all_02,
        v1.layout_202005_book_simple_i3_t0_02_p_01 to v2.layout_202005_book_single_i3_t0_04_all_01,
        v1.layout_202005_book_simple_i3_t0_02_p_02 to v2.layout_202005_book_single_i3_t0_04_all_02,
        v1.layout_202005_book_simple_i3_t1_01_l_01 to v2.layout_202005_book_single_i3_t1_01_ls_01,
        v1.layout_202005_book_simple_i3_t1_01_l_02 to v2.layout_202005_book_single_i3_t1_01_ls_02,
        v1.layout_202005_book_simple_i3_t1_01_p_01 to v2.layout_202005_book_single_i3_t1_02_ps_01,
        v1.layout_202005_book_simple_i3_t1_01_p_02 to v2.layout_202005_book_single_i3_t1_02_ps_02,
        v1.layout_202005_book_simple_i4_t0_01_all to v2.layout_202005_book_single_i4_t0_01_all,
        v1.layout_202005_book_simple_i4_t0_03_all to v2.layout_202005_book_single_i4_t0_02_all,
        v1.layout_202005_book_simple_i4_t1_01_l_01 to v2.layout_202005_book_single_i4_t1_01_ls_01,
        v1.layout_202005_book_simple_i4_t1_01_l_02 to v2.layout_202005_book_single_i4_t1_01_ls_02,
        v1.layout_202005_book_simple_i4_t1_01_p_01 to v2.layout_202005_book_single_i4_t1_02_ps_01,
        v1.layout_202005_book_simple_i4_t1_01_p_02 to v2.layout_202005_book_single_i4_t1_02_ps_02
    )

    /**
     * The id is looked up by exact, case-sensitive string equality, so a V1 id with any extra
     * prefix, suffix or whitespace misses and the elvis returns the input. Example:
     * layout_202005_book_simple_i3_t1_01_p_01 yields v2.layout_202005_book_single_i3_t1_02_ps_01,
     * while the matching _l_01 id yields v2.layout_202005_book_single_i3_t1_01_ls_01, so the
     * numbers in a V2 name need not repeat those of its key. All 52 keys are distinct. mapOf keeps
     * only the last pair for a repeated key, so a duplicated left side would drop a mapping
     * without any error.
     */
    override fun migrate(originalPageId: String) = migrationIds[originalPageId] ?: originalPageId

}
