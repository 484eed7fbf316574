/*
 * Events the checkout view sends; ScreenReady is the only one and carries no data.
 */
package com.obvibex.photoservice.checkout

import com.obvibex.photoservice.core.android.ui.ViewEvent

sealed class CheckoutViewEvent : ViewEvent {
    object ScreenReady : CheckoutViewEvent()
}
