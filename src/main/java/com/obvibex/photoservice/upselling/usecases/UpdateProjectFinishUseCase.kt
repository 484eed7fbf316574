/*
 * Switches a stored project to the product for a chosen finish and reports progress as a flow.
 * Each collection emits Loading, loads the project by id, swaps its product id through the
 * converter, sets the order quantity to one, saves it and then emits Loaded with the new product
 * id.
 */
package com.obvibex.photoservice.upselling.usecases

import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.domain.usecase.FlowUseCase
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.providers.ProductIdConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class UpdateProjectFinishUseCase @Inject constructor(
    private val metaProjectRepository: MetaProjectRepository,
    private val productIdConverter: ProductIdConverter
) : FlowUseCase<UpdateProjectFinishUseCase.Params, Result<Long>> {

    data class Params(
        val projectId: Long,
        val finnishOption: FinishOption
    )

    override fun invoke(params: Params): Flow<Result<Long>> = flow{
        emit(Result.Loading())
        val metaProject = metaProjectRepository.getMetaProject(params.projectId)

        metaProject.productId = productIdConverter
            .getProductId(metaProject.productId, params.finnishOption)
        metaProject.itemOrderQuantity = 1

        val productId = updateProject(metaProject)

        emit(Result.Loaded(productId))
    }

    private suspend fun updateProject(metaProject: MetaProject): Long {
        // Suspends until the returned Rx source finishes. A failure escapes the flow, so Loaded is
        // never emitted.
        metaProjectRepository.updateMetaProject(metaProject).await()
        // This is the converted id set before saving, not a value returned by the save.
        return metaProject.productId
    }


}
