/*
 * Adapts the generic ViewActionHandler callback to a typed interface. An UpdatePricesAction is
 * unpacked into its per-product price map and currency and forwarded to the ViewActions
 * implementation supplied at construction.
 */
package com.obvibex.photoservice.ui.common.handlers.prices

import com.obvibex.photoservice.api.models.CurrencyModel
import com.obvibex.photoservice.api.models.configurator.PriceInfoModel
import com.obvibex.photoservice.core.android.ui.ViewAction
import com.obvibex.photoservice.ui.common.actions.prices.UpdatePricesAction
import com.obvibex.photoservice.ui.common.handlers.ViewActionHandler

class PricesViewActionHandler(private val handler: ViewActions) : ViewActionHandler {
    interface ViewActions {
        /**
         * Either argument may be null and is passed on exactly as the action holds it.
         */
        fun updatePricesByProductId(
            pricesByProductId: Map<Long, List<PriceInfoModel>>?,
            currencyModel: CurrencyModel?
        )
    }

    override fun handleViewAction(viewAction: ViewAction) {
        // Any other action type matches no branch and is ignored.
        when (viewAction) {
            is UpdatePricesAction -> {
                handler.updatePricesByProductId(viewAction.pricesByProductId, viewAction.currencyModel)
            }
        }
    }
}
