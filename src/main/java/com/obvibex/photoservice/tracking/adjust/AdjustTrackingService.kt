/*
 * Sends checkout and purchase events to Adjust. Each public method picks an event token and fills
 * the event in sendEvent's receiver block, which runs before trackEvent submits it.
 */
package com.obvibex.photoservice.tracking.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

class AdjustTrackingService {

  private fun sendEvent(
    token: String,
    applyBlock: AdjustEvent.() -> Unit = {},
  ) {
    val event = AdjustEvent(token)
    event.applyBlock()
    Adjust.trackEvent(event)
  }

  fun sendCheckoutEvent(
    countryCode: String,
    currency: String,
    cartValue: Float,
  ) {
    sendEvent(EventTokens.CHECKOUT) {
      addCallbackParameter(CallbackParams.COUNTRY, countryCode)
      addCallbackParameter(CallbackParams.CURRENCY, currency)
      // The Float is sent in its Kotlin string form, so 19.5f becomes "19.5".
      addCallbackParameter(CallbackParams.CART_VALUE, cartValue.toString())
    }
  }

  fun sendPurchaseEvent(
    orderId: String,
    countryCode: String,
    currency: String,
    revenue: Float,
  ) {
    sendEvent(EventTokens.PURCHASE) {
      setOrderId(orderId)
      // The currency is used here for revenue and is sent again below as a callback parameter.
      setRevenue(revenue.toDouble(), currency)
      addCallbackParameter(CallbackParams.COUNTRY, countryCode)
      addCallbackParameter(CallbackParams.CURRENCY, currency)
    }
  }
}
