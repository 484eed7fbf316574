package com.obvibex.photoservice.shoppingcart

import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.PriceInfo

/**
 * Represents a price for some product, made of its [priceInfo] and [currencyModel].
 */
data class Price(val priceInfo: PriceInfo?, val currencyModel: CurrencyModel?)
