/*
 * Lets Room store a SinglePageDesign as its layoutId string and rebuild it on read from
 * AllBookSingleDesigns.
 */
package com.obvibex.photoservice.db.converter

import androidx.room.TypeConverter

import com.obvibex.photoservice.editor.layouts.configuration.SinglePageDesign
import com.obvibex.photoservice.editor.layouts.designs.AllBookSingleDesigns
import com.obvibex.photoservice.editor.layouts.migration.PageDesignIdsMigration

object BookSinglePageDesignConverter {

    // Stored ids are migrated to the current design ids before the lookup
    @JvmStatic
    @TypeConverter
    fun toBookDesign(layoutId: String): SinglePageDesign =
            AllBookSingleDesigns.layoutOf(PageDesignIdsMigration.migrate(layoutId))

    /**
     * Writes the design's own layoutId unchanged, because migration is applied only on the read
     * side in toBookDesign.
     */
    @JvmStatic
    @TypeConverter
    fun toLayoutId(singlePageLayoutDesign: SinglePageDesign) = singlePageLayoutDesign.layoutId
}
