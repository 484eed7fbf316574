/*
 * Calls the callback on every entry, then returns the single-print entry with the lowest minPrice,
 * falling back to the first entry when none has printCount 1.
 */
package com.obvibex.photoservice.providers.products.pricestrategies

import com.obvibex.photoservice.api.models.configurator.PriceInfoModel

class SingleCopyPriceStrategy : PriceStrategy {
    override fun calculatePrices(allPrices: List<PriceInfoModel>, applyForEach: (PriceInfoModel) -> Unit): PriceInfoModel {
        allPrices.forEach { priceInfo ->
            applyForEach(priceInfo)
        }

        return allPrices.asSequence()
            .filter { it.printCount == 1 }
            .sortedBy { it.minPrice }
            .firstOrNull() ?: allPrices[0]
    }
}
