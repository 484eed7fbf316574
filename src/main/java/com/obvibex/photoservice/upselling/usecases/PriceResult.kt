/*
 * Holds an optional current price together with prices for each finish.
 */
package com.obvibex.photoservice.upselling.usecases

import com.obvibex.photoservice.domain.model.ProductPrice

data class PriceResult(
    val currentPrice: ProductPrice?,
    val finishesPrice: List<ProductPriceForFinish>
)
