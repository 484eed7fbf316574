/*
 * Lets Room store a PageBackgroundEffect as its id string, and treats a missing value as NONE in
 * both directions.
 */
package com.obvibex.photoservice.db.converter

import androidx.room.TypeConverter

import com.obvibex.photoservice.book.PageBackgroundEffect

object PageBackgroundEffectConverter {

    @JvmStatic
    @TypeConverter
    fun toPageBackgroundEffect(id: String?): PageBackgroundEffect {
        return when (id) {
            // A null column reads as NONE. An id that matches neither NONE nor BLUR throws
            // IllegalStateException.
            null, PageBackgroundEffect.NONE.id -> PageBackgroundEffect.NONE
            PageBackgroundEffect.BLUR.id -> PageBackgroundEffect.BLUR
            else -> throw IllegalStateException("Could not convert `$id` to ${PageBackgroundEffect::class.simpleName}")
        }
    }

    /**
     * A null effect is written as NONE's id, so this converter never writes null to the column.
     */
    @JvmStatic
    @TypeConverter
    fun fromPageBackgroundEffect(effect: PageBackgroundEffect?): String = effect?.id
            ?: PageBackgroundEffect.NONE.id
}
