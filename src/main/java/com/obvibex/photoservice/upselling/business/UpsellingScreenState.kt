/*
 * Holds the immutable state of the upselling screen, and the reducers produce new copies of it.
 * The defaults describe the screen before any result arrives: no items, no prices, and both the
 * price and the item list marked as loading.
 */
package com.obvibex.photoservice.upselling.business

import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.model.products.CollectionType
import com.obvibex.photoservice.upselling.getSelectedFinishOption
import com.obvibex.photoservice.upselling.ui.UpsellingItem
import com.obvibex.photoservice.upselling.usecases.ProductPriceForFinish

internal data class UpsellingScreenState(
    val collectionType: CollectionType? = null,
    val familyId: String? = null,
    val items: List<UpsellingItem> = emptyList(),
    val priceState: PriceState = PriceState.Loading,
    val prices: List<ProductPriceForFinish> = emptyList(),
    val itemsLoadingState: LoadingState = LoadingState.Loading
) {
    enum class LoadingState {
        Ready, Loading, Error
    }

    /**
     * Worked out from items, collectionType and familyId on every read, so it always matches the
     * current selection.
     */
    val selectedFinishOption: FinishOption?
        get() = items.getSelectedFinishOption(collectionType, familyId)
}
