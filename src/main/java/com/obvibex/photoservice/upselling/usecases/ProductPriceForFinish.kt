/*
 * Pairs one product price with the finish option it applies to.
 */
package com.obvibex.photoservice.upselling.usecases

import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.domain.model.ProductPrice

data class ProductPriceForFinish(
    val productPrice: ProductPrice,
    val finishOption: FinishOption
)
