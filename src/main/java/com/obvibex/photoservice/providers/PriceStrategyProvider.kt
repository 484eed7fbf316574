/*
 * Picks a price strategy from the current country and builds a new strategy object on each call.
 */
package com.obvibex.photoservice.providers

import com.obvibex.photoservice.providers.products.pricestrategies.MinimumPriceStrategy
import com.obvibex.photoservice.providers.products.pricestrategies.PriceStrategy
import com.obvibex.photoservice.providers.products.pricestrategies.SingleCopyPriceStrategy

class PriceStrategyProvider(val countryProvider: CountryProvider) {

    fun getPriceStrategy(): PriceStrategy {
        // The comparison ignores case, so "ch" also picks the minimum strategy, and all other
        // codes fall to single copy.
        return if (countryProvider.country.isoCountryCode.equals("CH", true)) {
            MinimumPriceStrategy()
        } else {
            SingleCopyPriceStrategy()
        }
    }
}
