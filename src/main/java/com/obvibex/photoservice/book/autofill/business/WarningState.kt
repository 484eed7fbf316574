/*
 * Holds a parcelable warning that pairs a count of unplaced images with an optional plurals
 * resource id.
 */
package com.obvibex.photoservice.book.autofill.business

import android.os.Parcelable

import androidx.annotation.PluralsRes

import kotlinx.parcelize.Parcelize

@Parcelize
data class WarningState(
    val unplacedImagesQuantity: Int = 0,
    @PluralsRes val warningMessageResourceId: Int? = null
) : Parcelable {
    /**
     * True only when both are set, so the defaults (0, null) or a count of 0 give false.
     */
    val isValid: Boolean
        get() = unplacedImagesQuantity > 0 && warningMessageResourceId != null
}
