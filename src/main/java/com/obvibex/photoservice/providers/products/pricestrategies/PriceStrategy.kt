/*
 * Contract for choosing one representative price from a list; the one-argument form calls the full
 * one with a no-op callback.
 */
package com.obvibex.photoservice.providers.products.pricestrategies

import com.obvibex.photoservice.api.models.configurator.PriceInfoModel

interface PriceStrategy {
    fun calculatePrices(prices: List<PriceInfoModel>): PriceInfoModel =
        calculatePrices(prices) { }

    fun calculatePrices(allPrices: List<PriceInfoModel>, applyForEach: (PriceInfoModel) -> Unit): PriceInfoModel
}
