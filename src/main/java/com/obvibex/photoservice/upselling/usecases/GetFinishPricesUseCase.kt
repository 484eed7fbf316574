/*
 * Produces, as a flow, the formatted prices of each finish option available for a project's
 * product. invoke loads the project, gets its available finishes, turns each finish into a product
 * ID with ProductIdConverter, and asks GetProductPricesUseCase for the prices of those IDs. The
 * ID-to-finish map built before the request is shared with mapPrices, which uses it to pair each
 * returned price with its finish. Each price is formatted into a standard or discounted Price and
 * grouped with the price of the project's current product.
 */
package com.obvibex.photoservice.upselling.usecases

import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.component1
import com.obvibex.photoservice.api.models.component2
import com.obvibex.photoservice.api.models.component3
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoModel
import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.data.products.FinishOption
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.domain.model.Price
import com.obvibex.photoservice.domain.model.ProductId
import com.obvibex.photoservice.domain.model.ProductPrice
import com.obvibex.photoservice.domain.usecase.FlowUseCase
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.providers.FinishProvider
import com.obvibex.photoservice.providers.ProductIdConverter
import com.obvibex.photoservice.providers.ProductPriceFormatter

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetFinishPricesUseCase @Inject constructor(
    private val metaProjectRepository: MetaProjectRepository,
    private val finishProvider: FinishProvider,
    private val productIdConverter: ProductIdConverter,
    private val getProductPricesUseCase: GetProductPricesUseCase,
    private val productPriceFormatter: ProductPriceFormatter
) : FlowUseCase<GetFinishPricesUseCase.Params, Result<PriceResult>> {

    /**
     * Only the project ID is needed, because the product and its finishes are read from the stored
     * project.
     */
    data class Params(val projectId: Long)

    private fun collectProductIdsFor(
        finishes: List<FinishOption>,
        initialProductId: Long
    ): HashMap<Long, FinishOption> {
        /**
         * Keys are the converted product IDs. If two finishes convert to the same ID, the later
         * finish in the list overwrites the earlier, so every key appears once.
         */
        val map = hashMapOf<Long, FinishOption>()
        finishes.forEach { finish ->
            map[productIdConverter.getProductId(initialProductId, finish)] = finish
        }
        return map
    }

    private fun mapPrices(
        productPriceInfoModels: List<ProductPriceInfoModel>,
        currencyModel: CurrencyModel,
        metaProject: MetaProject,
        productsIdForFinish: HashMap<Long, FinishOption>,
    ): PriceResult {
        // Items keep the order of the loaded price list, not the order of the finishes.
        val productPriceForFinish = productPriceInfoModels.map { productPriceInfo ->
            val productPrice = toProductPrice(productPriceInfo, currencyModel)
            // Assumes every returned product ID is one of the keys requested in invoke. Any other
            // ID makes the lookup null, and the !! throws.
            val finishOption = productsIdForFinish[productPriceInfo.productId]!!
            ProductPriceForFinish(productPrice, finishOption)
        }
        // The price of the project's current product, if it is among the finishes
        return PriceResult(
            productPriceForFinish.firstOrNull { it.productPrice.productId == ProductId(metaProject.productId) }?.productPrice,
            productPriceForFinish
        )
    }

    private fun toPrice(priceInfo: PriceInfoModel, currencyModel: CurrencyModel): Price {
        // Destructured through the imported component functions in the order symbol, decimal
        // separator, group separator.
        val (currencySymbol, for1, for100) = currencyModel
        // Throws IllegalArgumentException if the formatter returns null, so an unformattable price
        // fails the whole mapping instead of showing an empty string.
        val standardPrice = requireNotNull(
            productPriceFormatter.formatPrice(
                price = priceInfo.standardPrice,
                currencySymbol = currencySymbol,
                currencyDecimalSeparator = for1,
                currencyGroupSeparator = for100
            )
        )

        // A non-null action price turns the result into Discounted, with the standard price kept
        // as the original. Without one, only the standard price is shown.
        return if (priceInfo.actionPrice != null) {
            val actionPrice = requireNotNull(
                productPriceFormatter.formatPrice(
                    price = priceInfo.actionPrice,
                    currencySymbol = currencySymbol,
                    currencyDecimalSeparator = for1,
                    currencyGroupSeparator = for100
                )
            )

            Price.Discounted(
                original = standardPrice,
                discounted = actionPrice,
            )

        } else {
            Price.Standard(value = standardPrice)
        }
    }

    private fun toProductPrice(
        productPriceInfo: ProductPriceInfoModel,
        currencyModel: CurrencyModel
    ): ProductPrice {
        // Only the first entry of priceInformation is used. An empty list makes first() throw
        // NoSuchElementException.
        val productId = ProductId(productPriceInfo.productId.toLong())
        val priceModel = productPriceInfo.priceInformation.first()
        val price = toPrice(priceModel, currencyModel)
        return ProductPrice(
            productId = productId,
            price = price,
        )
    }

    /**
     * The flow is cold, so the repository and provider calls run again on each collection. Their
     * exceptions reach the collector directly rather than as Result.Error.
     */
    override fun invoke(params: Params): Flow<Result<PriceResult>> = flow {

        // Loading is emitted once, before any lookup, so callers can show progress while the
        // project and prices load.
        emit(Result.Loading())

        val metaProject = metaProjectRepository.getMetaProject(params.projectId)
        val finishes =
            finishProvider.getAvailableFinishes(metaProject.productId).finishes
        val productsIdForFinish = collectProductIdsFor(finishes, metaProject.productId)
        // Taken from a HashMap, so the ID order passed on is not defined.
        val productIds = productsIdForFinish.keys.toList()

        getProductPricesUseCase.invoke(
            GetProductPricesUseCase.Params(
                productsIds = productIds
            )
        ).collect {
            // Every Loaded or Error from the price flow is forwarded, so several results can
            // follow one Loading. The inner Loading is dropped because Loading was already emitted
            // above.
            when (it) {
                is Result.Loaded -> {
                    emit(
                        Result.Loaded(
                            mapPrices(
                                it.data.productPriceInfoModels,
                                it.data.currencyModel,
                                metaProject,
                                productsIdForFinish
                            )
                        )
                    )
                }

                is Result.Error -> {
                    // Only the message is carried over into a new Error of this flow's result
                    // type.
                    emit(Result.Error(it.message))
                }

                is Result.Loading -> Unit
            }
        }
    }
}
