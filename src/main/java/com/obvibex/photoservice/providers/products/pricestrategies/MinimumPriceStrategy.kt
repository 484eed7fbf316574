/*
 * Picks the cheapest entry, using the lower of each entry's standard and action price, and passes
 * every entry to a callback.
 */
package com.obvibex.photoservice.providers.products.pricestrategies

import com.obvibex.photoservice.api.models.configurator.PriceInfoModel

class MinimumPriceStrategy : PriceStrategy {
    private val maxValue = Float.MAX_VALUE

    var minIndex: Int = 0
    private var minPriceValue: Float = maxValue

    override fun calculatePrices(allPrices: List<PriceInfoModel>, applyForEach: (PriceInfoModel) -> Unit): PriceInfoModel {
        minIndex = 0
        minPriceValue = maxValue

        allPrices.forEachIndexed { index, priceModel ->
            val standard = priceModel.standardPrice ?: maxValue
            val action = priceModel.actionPrice ?: maxValue
            val current = minOf(standard, action)
            // Strict less-than keeps the earliest of tied entries; if every price is null nothing
            // wins and index 0 is returned.
            if (current < minPriceValue) {
                minIndex = index
                minPriceValue = current
            }

            applyForEach(priceModel)
        }

        return allPrices[minIndex]
    }
}
