/*
 * Retrofit endpoint that posts a price request to the product path and returns its price info.
 */
package com.obvibex.photoservice.api

import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoRequestModel
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoResultModel
import retrofit2.http.Body
import retrofit2.http.POST

interface ProductsApi {
    @POST(Requests.PRODUCT_PRICES)
    suspend fun getProductPriceInfo(@Body productRequest: ProductPriceInfoRequestModel): ProductPriceInfoResultModel
}
