/*
 * Computes the page-count state for auto-filling a product with a given image count, binding both
 * collaborators to that product before querying them.
 */
package com.obvibex.photoservice.book.autofill.business

import com.obvibex.photoservice.domain.model.ProductId
import com.obvibex.photoservice.domain.usecase.EmitFlowUseCase
import javax.inject.Inject

class LoadAutoFillPageCountUseCase @Inject constructor(
    private val pageCountHandler: AutoFillPageCountHandler,
    private val pageLayoutGenerator: AutoFillPageLayoutGenerator
) : EmitFlowUseCase<LoadAutoFillPageCountUseCase.Params, PageCountState> {

    data class Params(
        val productId: ProductId,
        val imageCount: Int
    )

    override fun execute(params: Params): PageCountState {
        pageCountHandler.bind(params.productId)
        /**
         * Bound after the handler, because it takes the handler's product ids.
         */
        pageLayoutGenerator.bind(params.productId, pageCountHandler.productIds)
        /**
         * Later steps use this chosen id, not params.productId.
         */
        val productId = pageLayoutGenerator.getDefaultProductId(params.productId, params.imageCount)
        /**
         * Defaults are set before updatePageCount, which builds the returned state.
         */
        pageCountHandler.setDefaultPageCounts(productId, params.imageCount)
        return pageCountHandler.updatePageCount(
            productId, params.imageCount
        )
    }
}
