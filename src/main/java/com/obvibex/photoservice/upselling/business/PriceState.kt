/*
 * A price is loading, unknown, or available with its value; sealing keeps when-checks exhaustive.
 */
package com.obvibex.photoservice.upselling.business

import com.obvibex.photoservice.domain.model.Price

sealed class PriceState {
    object Loading: PriceState()
    object Unknown: PriceState()
    data class Available(val price: Price): PriceState()
}
