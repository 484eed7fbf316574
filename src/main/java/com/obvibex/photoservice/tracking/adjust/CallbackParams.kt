/*
 * String keys for the callback parameters attached to Adjust events.
 */
package com.obvibex.photoservice.tracking.adjust

import androidx.annotation.VisibleForTesting

@VisibleForTesting
object CallbackParams {
  const val COUNTRY = "country"
  const val CURRENCY = "currency"
  const val CART_VALUE = "cart_value"
}
