/*
 * Gathers the finish options for a project's upselling screen as a cold flow. It emits Loading,
 * then reads the project's product id from the meta project repository. With that id it asks the
 * finish provider for the current finish, the collection type and the available cover and
 * inner-page finishes. It maps each finish to its name resource id and emits Loaded. There is no
 * error handling, so failures from the repository or provider reach the collector instead of
 * becoming an Error result.
 */
package com.obvibex.photoservice.upselling.usecases

import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.data.products.ProductFinish
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.domain.usecase.FlowUseCase
import com.obvibex.photoservice.providers.FinishProvider
import com.obvibex.photoservice.upselling.domain.UpsellingFinishData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetUpsellingFinishDataUseCase @Inject constructor(
    private val metaProjectRepository: MetaProjectRepository,
    private val finishProvider: FinishProvider,
) : FlowUseCase<GetUpsellingFinishDataUseCase.Params, Result<UpsellingFinishData>> {

    data class Params(val projectId: Long)

    override fun invoke(params: Params): Flow<Result<UpsellingFinishData>> = flow {
        emit(Result.Loading())

        val productId = metaProjectRepository.getMetaProject(params.projectId).productId

        val currentFinishOption = finishProvider.getFinish(productId)
        val collectionType = finishProvider.getCollectionType(productId)
        val availableFinishes = finishProvider.getAvailableFinishes(productId)

        /**
         * Keyed by finish, so a finish listed for both cover and inner pages keeps one entry, and
         * the inner-page loop below writes last.
         */
        val finishNames = hashMapOf<ProductFinish, Int>()
        availableFinishes.coverFinishes.forEach { finish ->
            finishNames[finish] = finishProvider.getFinishNameResId(finish, productId)
        }
        availableFinishes.innerPageFinishes.forEach { finish ->
            finishNames[finish] = finishProvider.getFinishNameResId(finish, productId)
        }
        emit(
            Result.Loaded(
                data = UpsellingFinishData(
                    defaultFinish = currentFinishOption,
                    collectionType = collectionType,
                    availableFinishes = availableFinishes,
                    finishNames = finishNames
                )
            )
        )
    }
}
