/*
 * Lists the commands the address validation view model sends to its screen: loading, description
 * and failure toggles, a move to the next step, suggestion lists and the customer's own entry.
 */
package com.obvibex.photoservice.checkout

import com.obvibex.photoservice.api.models.checkout.AddressSuggestion
import com.obvibex.photoservice.core.android.ui.ViewAction

internal sealed class CheckoutAddressValidationViewAction : ViewAction {
    data class Loading(val visible: Boolean) : CheckoutAddressValidationViewAction()
    object MoveToNext : CheckoutAddressValidationViewAction()
    data class Suggestions(val suggestions: List<AddressSuggestion>) : CheckoutAddressValidationViewAction()
    data class OwnSuggestion(val suggestions: AddressSuggestion) : CheckoutAddressValidationViewAction()
    data class Description(val visible: Boolean) : CheckoutAddressValidationViewAction()
    data class Failed(val visible: Boolean) : CheckoutAddressValidationViewAction()
}
