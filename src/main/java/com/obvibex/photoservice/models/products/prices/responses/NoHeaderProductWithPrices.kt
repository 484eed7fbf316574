/*
 * Holds a nested price list and its PriceStats when no PriceHeader is attached.
 */
package com.obvibex.photoservice.models.products.prices.responses

import com.obvibex.photoservice.models.products.prices.ProductPriceModel

data class NoHeaderProductWithPrices(override val priceStats: PriceStats,
                                     val productPrices: List<List<ProductPriceModel>>
) : ProductWithPrices
