/*
 * Closed set of navigation commands for the checkout flow, so a when over it can cover every case.
 */
package com.obvibex.photoservice.checkout

sealed class CheckoutViewAction {
    /**
     * Address and payment targets carry backToSummary, while upload and summary are stateless
     * singletons.
     */
    data class NavigateToAddress(val backToSummary: Boolean): CheckoutViewAction()
    data class NavigateToPayment(val backToSummary: Boolean): CheckoutViewAction()
    object NavigateToUpload: CheckoutViewAction()
    object NavigateToSummary: CheckoutViewAction()
}
