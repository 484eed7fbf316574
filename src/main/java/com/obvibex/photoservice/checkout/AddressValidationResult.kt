/*
 * Four outcomes of address validation. Valid and Error carry no data, Invalid holds the server
 * suggestions plus the entered address, and Failed holds only the entered address.
 */
package com.obvibex.photoservice.checkout

import com.obvibex.photoservice.api.models.checkout.AddressSuggestion

sealed class AddressValidationResult {

    object Valid : AddressValidationResult()

    data class Invalid(
        val suggestions: List<AddressSuggestion>,
        val ownSuggestion: AddressSuggestion
    ) : AddressValidationResult()

    data class Failed(val ownSuggestion: AddressSuggestion) : AddressValidationResult()

    object Error : AddressValidationResult()
}
