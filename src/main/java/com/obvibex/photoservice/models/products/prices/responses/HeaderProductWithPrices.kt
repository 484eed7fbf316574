/*
 * Pairs one PriceHeader with its PriceStats and a nested list of ProductPriceModel entries.
 */
package com.obvibex.photoservice.models.products.prices.responses

import com.obvibex.photoservice.models.products.prices.PriceHeader
import com.obvibex.photoservice.models.products.prices.ProductPriceModel

data class HeaderProductWithPrices(val header: PriceHeader,
                                   override val priceStats: PriceStats,
                                   val productPrices: List<List<ProductPriceModel>>
) : ProductWithPrices
