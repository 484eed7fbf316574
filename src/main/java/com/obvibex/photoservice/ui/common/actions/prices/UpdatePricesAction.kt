/*
 * View action that delivers price lists keyed by product id, with their currency; either value may
 * be null.
 */
package com.obvibex.photoservice.ui.common.actions.prices

import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel
import com.obvibex.photoservice.core.android.ui.ViewAction

data class UpdatePricesAction(
	val pricesByProductId: Map<Long, List<PriceInfoModel>>?,
	val currencyModel: CurrencyModel?
) : ViewAction
