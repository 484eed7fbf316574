/*
 * Lets Room store a MugDesign as its integer code and map a stored code back to one of the four
 * designs listed here.
 */
package com.obvibex.photoservice.db.converter

import androidx.room.TypeConverter

import com.obvibex.photoservice.mug.MugDesign

object MugDesignConverter {

    @JvmStatic
    @TypeConverter
    fun toMugDesign(code: Int): MugDesign {
        // The when compares the stored value against each design's code in turn. An unlisted code
        // throws IllegalArgumentException and the row cannot be loaded, so any new MugDesign needs
        // its own branch here.
        return when (code) {
            MugDesign.ONE_IMAGE.code -> MugDesign.ONE_IMAGE
            MugDesign.TWO_TEXTS.code -> MugDesign.TWO_TEXTS
            MugDesign.TWO_IMAGES.code -> MugDesign.TWO_IMAGES
            MugDesign.FOUR_IMAGES.code -> MugDesign.FOUR_IMAGES
            else -> throw java.lang.IllegalArgumentException("Could not find corresponding ${MugDesign::class.simpleName} for code $code")
        }
    }

    @JvmStatic
    @TypeConverter
    fun toInt(design: MugDesign): Int {
        return design.code
    }
}
