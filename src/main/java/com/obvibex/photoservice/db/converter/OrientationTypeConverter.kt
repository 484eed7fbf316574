/*
 * Lets Room store a ProductFormat as its enum ordinal, so reordering the constants changes what
 * stored rows decode to.
 */
package com.obvibex.photoservice.db.converter

import androidx.room.TypeConverter

import com.obvibex.photoservice.data.products.ProductFormat

object OrientationTypeConverter {

    @JvmStatic
    @TypeConverter
    fun toInt(productFormat: ProductFormat) = productFormat.ordinal

    /**
     * An index beyond values() throws ArrayIndexOutOfBoundsException.
     */
    @JvmStatic
    @TypeConverter
    fun toOrientationType(index: Int) = ProductFormat.values()[index]
}
