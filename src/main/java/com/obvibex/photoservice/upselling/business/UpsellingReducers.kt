/*
 * Turns loading results and user finish taps into new UpsellingScreenState copies, and never
 * changes the state it is given. reduceUpsellingFinishResult fills items, collectionType and
 * familyId from loaded finish data through the mapper. reducePriceResult stores the per-finish
 * prices and the current price. reduceFinishSelection depends on both of those, since it finds the
 * price for the newly selected finish in the stored prices instead of fetching it again.
 */
package com.obvibex.photoservice.upselling.business

import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.upselling.getSelectedFinishOption
import com.obvibex.photoservice.upselling.domain.UpsellingFinishData
import com.obvibex.photoservice.upselling.ui.UpsellingItem
import com.obvibex.photoservice.upselling.usecases.PriceResult
import com.obvibex.photoservice.upselling.usecases.ProductPriceForFinish

import javax.inject.Inject

internal class UpsellingReducers @Inject constructor(
    private val viewItemMapper: UpsellingViewItemMapper
) {

    fun reduceFinishSelection(
        item: UpsellingItem.UpsellingFinishItem,
        state: UpsellingScreenState,
    ): UpsellingScreenState {
        // Only finishes of the same kind (cover or inner pages) change their selection
        val updatedItems = state.items.map { viewItem ->
            when {
                viewItem !is UpsellingItem.UpsellingFinishItem -> viewItem
                // Within the tapped item's group, only the item equal to the tapped one ends up
                // selected. For example, tapping an inner-page finish clears the other inner
                // finishes but leaves the selected cover finish as it is. The equality check
                // compares every field of the data class, including selected.
                isSameType(viewItem, item) -> viewItem.copy(selected = viewItem == item)
                else -> viewItem
            }
        }
        // The selected option is found from the updated items, so the price label follows the new
        // selection straight away.
        return state.copy(
            items = updatedItems,
            priceState = getPriceLabel(
                state.prices,
                updatedItems.getSelectedFinishOption(
                    state.collectionType,
                    state.familyId
                )
            )
        )
    }

    fun reducePriceResult(
        result: Result<PriceResult>,
        currentState: UpsellingScreenState,
    ): UpsellingScreenState {
        // Loading and Error change only priceState, so the prices list from an earlier load is
        // kept. An Error shows as Unknown, not as a separate error state.
        return when (result) {
            is Result.Loading -> currentState.copy(priceState = PriceState.Loading)
            is Result.Error -> currentState.copy(priceState = PriceState.Unknown)
            is Result.Loaded -> {
                val prices = result.data.finishesPrice
                val currentPrice = result.data.currentPrice
                currentState.copy(
                    prices = prices,
                    priceState = currentPrice?.let { PriceState.Available(it.price) }
                        ?: PriceState.Unknown
                )
            }
        }
    }

    private fun getPriceLabel(
        prices: List<ProductPriceForFinish>,
        defaultFinish: FinishOption?,
    ): PriceState {
        // While no prices are stored, for example before the first price load, the label is
        // Unknown rather than Loading.
        return if (prices.isEmpty()) {
            PriceState.Unknown
        } else {
            // Uses the price entry whose finishOption equals the selected option passed in as
            // defaultFinish.
            prices.first { it.finishOption == defaultFinish }.productPrice.let { product ->
                PriceState.Available(product.price)
            }
        }
    }

    fun reduceUpsellingFinishResult(
        result: Result<UpsellingFinishData>,
        currentState: UpsellingScreenState,
    ): UpsellingScreenState {
        // Only a Loaded result replaces items and the selection context; Loading and Error change
        // just itemsLoadingState and keep the earlier items.
        return when (result) {
            is Result.Loading -> currentState.copy(itemsLoadingState = UpsellingScreenState.LoadingState.Loading)
            is Result.Error -> currentState.copy(itemsLoadingState = UpsellingScreenState.LoadingState.Error)
            is Result.Loaded -> currentState.copy(
                items = viewItemMapper.mapToViewItems(result.data),
                collectionType = result.data.collectionType,
                familyId = result.data.defaultFinish.familyId,
                itemsLoadingState = UpsellingScreenState.LoadingState.Ready
            )
        }
    }

    /**
     * Groups finish items for selection: two items are in the same group when both are cover
     * finishes or both are inner-page finishes.
     */
    private fun isSameType(
        item1: UpsellingItem.UpsellingFinishItem,
        item2: UpsellingItem.UpsellingFinishItem
    ) = item1.isCover == item2.isCover
}
