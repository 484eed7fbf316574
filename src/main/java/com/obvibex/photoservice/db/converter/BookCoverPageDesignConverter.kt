/*
 * Lets Room store a cover DoublePageDesign as its layoutId string and rebuild it on read by
 * looking that id up in AllBookCoverPageDesigns.
 */
package com.obvibex.photoservice.db.converter

import androidx.room.TypeConverter

import com.obvibex.photoservice.editor.layouts.configuration.DoublePageDesign
import com.obvibex.photoservice.editor.layouts.designs.AllBookCoverPageDesigns

object BookCoverPageDesignConverter {

    @JvmStatic
    @TypeConverter
    fun toBookDesign(layoutId: String): DoublePageDesign = AllBookCoverPageDesigns.getLayout(layoutId)

    @JvmStatic
    @TypeConverter
    fun toLayoutId(doublePageLayoutDesign: DoublePageDesign) = doublePageLayoutDesign.layoutId
}
