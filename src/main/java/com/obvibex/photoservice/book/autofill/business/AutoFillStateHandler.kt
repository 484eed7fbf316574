/*
 * Decides, per product, the default autofill options and whether layout generation and the
 * images-per-page option apply. A developer feature flag gates the enhanced behaviour, while
 * booklets get automatic placement and one image per page whatever the flag says.
 */
package com.obvibex.photoservice.book.autofill.business

import com.obvibex.photoservice.data.products.catalog.ProductIds
import com.obvibex.photoservice.domain.model.ProductId
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.util.ProductProvider

import javax.inject.Inject

class AutoFillStateHandler @Inject constructor(private val devPreferences: DevPreferences) {
    /**
     * A getter rather than a stored value, so the preference is read again on every access.
     */
    private val withEnhancedAutofillFeatures: Boolean
        get() = devPreferences.features.newAutofill

    /**
     * Branch order matters: booklets win first, then a disabled flag forces MULTIPLE, so small
     * books get ONE only with the flag on; for example, a small book with the flag off gets
     * MULTIPLE.
     */
    fun getDefaultImageCountPerPage(productId: ProductId): ImageCountPerPage = when {
        isBooklet(productId) -> ImageCountPerPage.ONE
        !withEnhancedAutofillFeatures -> ImageCountPerPage.MULTIPLE
        ProductProvider.isSmallBook(productId.id) -> ImageCountPerPage.ONE
        else -> ImageCountPerPage.MULTIPLE
    }

    fun getDefaultImagePlacement(productId: ProductId): ImagePlacement {
        return if (isBooklet(productId) || withEnhancedAutofillFeatures) {
            ImagePlacement.AUTOMATIC
        } else {
            ImagePlacement.MANUALLY
        }
    }

    fun shouldGenerateLayouts(productId: ProductId) = withEnhancedAutofillFeatures && isBook(productId)
    /**
     * Booklets never show the option, even when layouts are generated for them.
     */
    fun shouldShowImageCountPerPageOption(productId: ProductId) = shouldGenerateLayouts(productId) && !isBooklet(productId)

    fun isBooklet(productId: ProductId) = ProductIds.Books.Booklet.allIds.contains(productId.id)
    private fun isBook(productId: ProductId) = ProductProvider.isBookOrBooklet(productId.id)
}
