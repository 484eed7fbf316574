/*
 * Common contract for the three price response shapes, exposing PriceStats and typed casts.
 */
package com.obvibex.photoservice.models.products.prices.responses

interface ProductWithPrices {
    val priceStats: PriceStats

    val needsFromLabel: Boolean
        get() = priceStats.needsFromLabel

    /**
     * Safe casts return this as the subtype, or null for any other implementation.
     */
    val asGroup: GroupedHeaderProductWithPrices?
        get() = this as? GroupedHeaderProductWithPrices

    val asNoHeader: NoHeaderProductWithPrices?
        get() = this as? NoHeaderProductWithPrices
}
