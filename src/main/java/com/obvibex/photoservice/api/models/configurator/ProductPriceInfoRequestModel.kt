/*
 * Carries a control unit id with optional lists of product ids and product group ids.
 */
package com.obvibex.photoservice.api.models.configurator

data class ProductPriceInfoRequestModel(
    private val controlUnitId: Int,
    var productIds: List<Long>?,
    var productGroupIds: List<Int>?
)
