/*
 * Represents a finish choice for a product family, with a required inner finish and an optional
 * cover finish tied to a collection type. The companion factory looks up the book or calendar
 * implementation for a collection type. `from` throws when that lookup fails, while `fromOrNull`
 * returns null instead. `hasCover` is derived from `coverFinish`, which defaults to null.
 */
package com.obvibex.photoservice.data.products

import androidx.annotation.StringRes

import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.model.products.books.BookFinish
import com.obvibex.photoservice.model.products.calendars.CalendarFinish

interface FinishOption {
    val familyId: String
    val collectionType: CollectionType
    val innerFinish: ProductFinish
    val isUpgradable: Boolean

    @get:StringRes val innerFinishTitleResId: Int

    @get:StringRes val coverFinishTitleResId: Int?
        get() = null

    val coverFinish: ProductFinish?
        get() = null

    val featureFlagKey: String
    val featureFlagName: String

    /**
     * True only when `coverFinish` is non-null, so an implementation that keeps the default null
     * cover reports no cover.
     */
    val hasCover: Boolean
        get() = coverFinish != null

    fun withInnerFinish(
        familyId: String,
        newInnerFinish: ProductFinish
    ): FinishOption

    fun withCoverFinish(
        familyId: String,
        newCoverFinish: ProductFinish
    ): FinishOption

    companion object {
        /**
         * Throws IllegalStateException in two cases: when the collection type is anything but BOOK
         * or CALENDAR, or when the matching `from` lookup returns null for the given family and
         * finishes.
         */
        fun from(
            collectionType: CollectionType,
            familyId: String,
            coverFinish: ProductFinish?,
            innerFinish: ProductFinish?
        ): FinishOption = when (collectionType) {
            CollectionType.BOOK -> BookFinish.from(
                familyId,
                coverFinish,
                innerFinish
            ) ?: throw IllegalStateException("BookFinish not found")
            CollectionType.CALENDAR -> CalendarFinish.from(
                familyId,
                coverFinish,
                innerFinish
            ) ?: throw IllegalStateException("CalendarFinish not found")
            else -> throw IllegalStateException("CollectionType $collectionType not allowed")
        }

        /**
         * Unlike `from`, this accepts a null `collectionType` and returns null for it, for
         * unsupported types and for failed lookups.
         */
        fun fromOrNull(
            collectionType: CollectionType?,
            familyId: String,
            coverFinish: ProductFinish?,
            innerFinish: ProductFinish?
        ): FinishOption? = when (collectionType) {
            CollectionType.BOOK -> BookFinish.from(
                familyId,
                coverFinish,
                innerFinish
            )
            CollectionType.CALENDAR -> CalendarFinish.from(
                familyId,
                coverFinish,
                innerFinish
            )
            else -> null
        }
    }
}
