/*
 * Lets Room store a double-page DoublePageDesign as its layoutId string and rebuild it on read by
 * looking that id up in BookDoublePageDesigns.
 */
package com.obvibex.photoservice.db.converter

import androidx.room.TypeConverter

import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.designs.BookDoublePageDesigns

object BookDoublePageDesignConverter {

    /**
     * The return type is nullable, so a read can yield no design and callers must handle that.
     */
    @JvmStatic
    @TypeConverter
    fun toBookDesign(layoutId: String): DoublePageDesign? = BookDoublePageDesigns.layoutOf(layoutId)

    @JvmStatic
    @TypeConverter
    fun toLayoutId(doublePageLayoutDesign: DoublePageDesign) = doublePageLayoutDesign.layoutId
}
