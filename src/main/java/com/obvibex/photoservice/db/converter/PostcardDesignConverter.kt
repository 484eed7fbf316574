/*
 * Lets Room store a PostcardDesign as its integer code and map stored codes back to ONE_IMAGE,
 * BACK_PAGE or TWO_IMAGES.
 */
package com.obvibex.photoservice.db.converter

import androidx.room.TypeConverter

import com.obvibex.photoservice.postcard.PostcardDesign

object PostcardDesignConverter {

    @JvmStatic
    @TypeConverter
    fun toPostCardDesign(code: Int): PostcardDesign {
        // The when checks each listed design's code in turn. Any other code throws
        // IllegalArgumentException, so a new PostcardDesign also needs a branch here.
        return when (code) {
            PostcardDesign.ONE_IMAGE.code -> PostcardDesign.ONE_IMAGE
            PostcardDesign.BACK_PAGE.code -> PostcardDesign.BACK_PAGE
            PostcardDesign.TWO_IMAGES.code -> PostcardDesign.TWO_IMAGES
            else -> throw java.lang.IllegalArgumentException("Could not find corresponding ${PostcardDesign::class.simpleName} for code $code")
        }
    }

    @JvmStatic
    @TypeConverter
    fun toInt(design: PostcardDesign): Int {
        return design.code
    }
}
