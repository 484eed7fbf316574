/*
 * Tells whether a product id is a digital print by asking the shared product provider.
 */
package com.obvibex.photoservice.configurator.usecases

import com.obvibex.libs.core.controller.ObvibexProductProvider
import com.obvibex.photoservice.domain.model.ProductId
import com.obvibex.photoservice.domain.usecase.SuspendingUseCase
import javax.inject.Inject

class IsDigitalPrintsIdUseCase @Inject constructor() : SuspendingUseCase<ProductId, Boolean> {

    /**
     * The id is converted with toInt before the provider lookup.
     */
    override suspend operator fun invoke(params: ProductId) =
        ObvibexProductProvider.isDigitalPrint(params.id.toInt())
}
