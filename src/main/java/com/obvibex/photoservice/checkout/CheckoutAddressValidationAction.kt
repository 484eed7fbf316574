/*
 * Defines the one view event that asks address validation to check customer details against a
 * given ISO country code.
 */
package com.obvibex.photoservice.checkout

import com.obvibex.photoservice.checkout.models.CustomerInformation
import com.obvibex.photoservice.core.android.ui.ViewEvent

sealed class CheckoutAddressValidationAction : ViewEvent {

    data class Validate(
        val customerInformation: CustomerInformation,
        val isoCountryCode: String
    ) : CheckoutAddressValidationAction()

}
