/*
 * Loads prices for a list of product ids as a cold flow, so each collection repeats the whole
 * sequence. It first emits Loading, then builds a request from the current country's control unit
 * and the ids, and calls the products API. It flattens all returned product groups into one list
 * and emits Loaded with that list and the response currency. JSON parse, HTTP and I/O failures
 * each emit the same Error message and, when the logger is enabled, log at error level. Any other
 * exception reaches the collector.
 */
package com.obvibex.photoservice.upselling.usecases

import com.google.gson.JsonSyntaxException
import com.obvibex.photoservice.api.ProductsApi
import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoRequestModel
import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.domain.usecase.FlowUseCase
import com.obvibex.photoservice.providers.CountryProvider
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetProductPricesUseCase @Inject constructor(
    private val api: ProductsApi,
    private val countryProvider: CountryProvider
) :
    FlowUseCase<GetProductPricesUseCase.Params, Result<GetProductPricesUseCase.ProductPriceResult>> {

    data class Params(val productsIds: List<Long>)
    data class ProductPriceResult(
        val productPriceInfoModels: List<ProductPriceInfoModel>,
        val currencyModel: CurrencyModel
    )

    override fun invoke(params: Params): Flow<Result<ProductPriceResult>> = flow {
        emit(Result.Loading())
        /**
         * Read before the try block, so an exception from the country provider is not turned into
         * an Error result and goes straight to the collector.
         */
        val controlUnit = countryProvider.country.controlUnit
        try {
            val request = ProductPriceInfoRequestModel(
                controlUnit,
                params.productsIds,
                null
            )
            val response = api.getProductPriceInfo(request)
            // Merges every group's products into one list in group order, so groups [a, b] and [c]
            // give [a, b, c]; which group a product came from is dropped.
            val productPriceModels = response.productGroups.flatMap { it.products }
            emit(Result.Loaded(ProductPriceResult(productPriceModels, response.currency)))
        } catch (ex: JsonSyntaxException) {
            emit(Result.Error("Couldn't Load Product Prices"))
            val sawmill = Sawmill.sawmill
            // The log call is made only when the logger is enabled; the Error result has already
            // been emitted either way.
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, ex.asLog("Failed to load prices"))
            }
        } catch (ex: HttpException) {
            emit(Result.Error("Couldn't Load Product Prices"))
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, ex.asLog("Failed to load prices"))
            }
        } catch (ex: IOException) {
            emit(Result.Error("Couldn't Load Product Prices"))
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, ex.asLog("Failed to load prices"))
            }
        }
    }
}
