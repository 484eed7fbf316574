/*
 * Parcelable snapshot of the autofill choices that the reducer copies on each change; its derived
 * properties prefer the selected page count's product over the initial one.
 */
package com.obvibex.photoservice.book.autofill.business

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoFillState(
    val initialProductId: Long = 0,

    val importedImagesCount: Int = 0,
    val imagePlacement: ImagePlacement = ImagePlacement.MANUALLY,
    val imageCountPerPage: ImageCountPerPage = ImageCountPerPage.MULTIPLE,

    val showImageCountPerPageOptions: Boolean = false,
    val pageCount: PageCountState? = null,
    val warning: WarningState = WarningState()
) : Parcelable {
    /**
     * Falls back to initialProductId when pageCount or its selection is null, so choosing a page
     * count can change the product in effect.
     */
    val productId: Long
        get() = pageCount?.selected?.productId ?: initialProductId

    val shouldGenerateOneImagePerPage
        get() = imageCountPerPage == ImageCountPerPage.ONE

    val shouldPlaceImagesAutomatically
        get() = imagePlacement == ImagePlacement.AUTOMATIC
}
