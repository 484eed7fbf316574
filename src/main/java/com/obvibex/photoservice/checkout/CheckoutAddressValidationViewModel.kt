/*
 * Runs address validation for checkout and turns each outcome into view actions for the screen. A
 * Validate event reaches dispatch, which hands it to validate. That method shows loading, builds a
 * request model from the customer information and country code, and asks the interactor inside
 * launchIO. The returned AddressValidationResult picks which batch of actions is emitted, and
 * every handled outcome first hides loading.
 */
package com.obvibex.photoservice.checkout

import android.app.Application
import com.obvibex.photoservice.api.models.checkout.AddressValidationRequestModel
import com.obvibex.photoservice.checkout.models.CustomerInformation
import com.obvibex.photoservice.core.android.ui.ViewEvent
import com.obvibex.photoservice.core.coroutines.UiDispatchers
import com.obvibex.photoservice.tracking.AppTracker
import com.obvibex.photoservice.ui.common.viewmodels.BaseViewModel

internal class CheckoutAddressValidationViewModel(
    application: Application,
    appTracker: AppTracker,
    uiDispatchers: UiDispatchers,
    private val addressValidationInteractor: AddressValidationInteractor
) : BaseViewModel(application, appTracker, uiDispatchers) {

    private fun validate(
        customerInformation: CustomerInformation,
        isoCountryCode: String
    ) {
        // Loading is shown before the request is built or sent, so it covers the whole interactor
        // call.
        emitViewAction(CheckoutAddressValidationViewAction.Loading(true))
        val addressValidationRequest = customerInformation.toValidationRequest(isoCountryCode)
        launchIO {
            val result = addressValidationInteractor.validate(
                addressValidationRequest, customerInformation, isoCountryCode
            )
            // Valid and Error are matched by equality, while Invalid and Failed are type-checked
            // so their suggestion fields can be read.
            if (result == AddressValidationResult.Valid) {
                emitViewAction(
                    CheckoutAddressValidationViewAction.Loading(false),
                    CheckoutAddressValidationViewAction.MoveToNext
                )
            } else if (result is AddressValidationResult.Invalid) {
                // For an invalid address the screen gets the service's suggestions plus the
                // customer's own entry, and the description is hidden.
                emitViewAction(
                    CheckoutAddressValidationViewAction.Loading(false),
                    CheckoutAddressValidationViewAction.Suggestions(result.suggestions),
                    CheckoutAddressValidationViewAction.OwnSuggestion(result.ownSuggestion),
                    CheckoutAddressValidationViewAction.Description(false)
                )
            } else if (result is AddressValidationResult.Failed) {
                // A failed check passes an empty list to clear earlier suggestions and offers only
                // the customer's own entry; description visibility is left as it was.
                emitViewAction(
                    CheckoutAddressValidationViewAction.Loading(false),
                    CheckoutAddressValidationViewAction.Suggestions(listOf()),
                    CheckoutAddressValidationViewAction.OwnSuggestion(result.ownSuggestion)
                )
            } else if (result == AddressValidationResult.Error) {
                // Error shows only the failure state, with no suggestions.
                emitViewAction(
                    CheckoutAddressValidationViewAction.Loading(false),
                    CheckoutAddressValidationViewAction.Failed(true)
                )
            }
        }
    }

    /**
     * The digicode is always sent as null; clientId is the country's client id, while countryIso
     * receives the ISO country code passed in. The model is Java, so the values go by position.
     */
    fun CustomerInformation.toValidationRequest(isoCountryCode: String):
            AddressValidationRequestModel {
        return AddressValidationRequestModel(
            country.clientId,
            streetAndNo,
            addressAdditionCompany,
            postcode,
            null,
            city,
            county,
            isoCountryCode
        )
    }

    /**
     * Only Validate is handled; any other ViewEvent is ignored.
     */
    override fun dispatch(viewEvent: ViewEvent) {
        when (viewEvent) {
            is CheckoutAddressValidationAction.Validate ->
                validate(viewEvent.customerInformation, viewEvent.isoCountryCode)
        }
    }
}
