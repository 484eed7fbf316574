/*
 * Tells whether a product id belongs to the booklet catalog group, checked by membership in its id
 * list.
 */
package com.obvibex.photoservice.configurator.usecases

import com.obvibex.photoservice.data.products.catalog.ProductIds
import com.obvibex.photoservice.domain.model.ProductId
import com.obvibex.photoservice.domain.usecase.SuspendingUseCase
import javax.inject.Inject

class IsBookletIdUseCase @Inject constructor() : SuspendingUseCase<ProductId, Boolean> {

    /**
     * Matching is exact on the id value.
     */
    override suspend operator fun invoke(params: ProductId) =
        ProductIds.Books.Booklet.allIds.contains(params.id)
}
