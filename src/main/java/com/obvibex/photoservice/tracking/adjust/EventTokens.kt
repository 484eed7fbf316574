/*
 * Adjust event tokens that identify the checkout and purchase events.
 */
package com.obvibex.photoservice.tracking.adjust

import androidx.annotation.VisibleForTesting

@VisibleForTesting
object EventTokens {
  const val CHECKOUT = "69b361"
  const val PURCHASE = "19687u"
}
