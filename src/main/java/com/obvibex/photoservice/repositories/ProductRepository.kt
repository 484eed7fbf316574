/*
 * Fetches price information for product groups in the current country's control unit. It reshapes
 * the response into a per-product map plus the response's currency.
 */
package com.obvibex.photoservice.repositories

import com.obvibex.photoservice.api.ProductsApi
import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoRequestModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoResultModel
import com.obvibex.photoservice.providers.AppCountryProvider

import java.util.ArrayList
import java.util.HashMap

class ProductRepository(
    private val api: ProductsApi,
    private val countryProvider: AppCountryProvider,
) {

    private fun groupPriceInfoByProductId(priceInfo: ProductPriceInfoResultModel): Map<Long, List<PriceInfoModel>> {
        val map = HashMap<Long, List<PriceInfoModel>>()
        for (group in priceInfo.productGroups) {
            for (productInfoModel in group.products) {
                // Groups are flattened into one map. If a product id appears in more than one
                // group, the entry from the later group replaces the earlier one.
                map[productInfoModel.productId] = productInfoModel.priceInformation
            }
        }
        return map
    }


    suspend fun loadPricesForGroups(productGroups: List<Int>): PricesForGroups {
        val controlUnit = countryProvider.country.controlUnit
        // Duplicate group ids are dropped before the request, so [3, 3, 5] is sent as [3, 5].
        val distinctProductGroups = productGroups.distinct()
        val request = ProductPriceInfoRequestModel(
            controlUnit,
            null,
            ArrayList(distinctProductGroups)
        )
        val priceInfo = api.getProductPriceInfo(request)
        val pricesByIds = groupPriceInfoByProductId(priceInfo)
        // A single currency from the response covers every price in the result.
        val currency = priceInfo.currency
        return PricesForGroups(pricesByIds, currency)
    }

    data class PricesForGroups(
        val pricesByProductIds: Map<Long, List<PriceInfoModel>>,
        val currencyModel: CurrencyModel,
    )
}
