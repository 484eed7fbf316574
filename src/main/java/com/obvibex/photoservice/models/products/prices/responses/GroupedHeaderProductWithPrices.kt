/*
 * Bundles several header-grouped price tables under one shared PriceStats summary.
 */
package com.obvibex.photoservice.models.products.prices.responses

class GroupedHeaderProductWithPrices(override val priceStats: PriceStats,
                                     val groups: List<HeaderProductWithPrices>) : ProductWithPrices
