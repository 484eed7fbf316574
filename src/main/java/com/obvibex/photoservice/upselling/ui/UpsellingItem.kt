/*
 * Models the rows of a parcelable upselling list. Header rows carry a string resource and a size
 * flag. Finish rows carry a product family, a finish, a cover flag and a selection state, and look
 * up their description and image from UpsellingFinishInfo.
 */
package com.obvibex.photoservice.upselling.ui

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.obvibex.photoservice.data.products.ProductFinish
import com.obvibex.photoservice.upselling.business.UpsellingFinishInfo
import kotlinx.parcelize.Parcelize

sealed class UpsellingItem : Parcelable {
    @Parcelize
    data class UpsellingHeaderItem(@StringRes val nameResId: Int, val isLargeHeader: Boolean = false) : UpsellingItem()

    @Parcelize
    data class UpsellingFinishItem(
        val productFamilyId: String,
        val finish: ProductFinish,
        @StringRes val finishNameResId: Int,
        val isCover: Boolean,
        val selected: Boolean
    ) : UpsellingItem() {
        /**
         * Both body properties are outside the constructor, so Parcelize does not write them. They
         * are recomputed on unparceling when the constructor runs. Each one calls
         * UpsellingFinishInfo.get separately.
         */
        @StringRes
        val descriptionResId: Int =
            UpsellingFinishInfo.get(productFamilyId, finish, isCover).descriptionResId

        @DrawableRes
        val drawableResId: Int =
            UpsellingFinishInfo.get(productFamilyId, finish, isCover).drawableResId
    }
}
