/*
 * Checks a checkout address with the API and turns the outcome into an AddressValidationResult.
 * validate suspends on the call through the enqueue extension and picks a result from the
 * response. A null response, an HttpException or a SocketTimeoutException gives Failed. Any other
 * exception gives Error. Failed and Invalid both carry the customer's entered address, converted
 * into an AddressSuggestion, alongside whatever the server returned.
 */
package com.obvibex.photoservice.checkout

import com.obvibex.photoservice.api.ObvibexApi
import com.obvibex.photoservice.api.models.checkout.AddressSuggestion
import com.obvibex.photoservice.api.models.checkout.AddressValidationRequestModel
import com.obvibex.photoservice.checkout.models.CustomerInformation
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.extensions.retrofit.enqueue

import java.net.SocketTimeoutException

import retrofit2.HttpException

class AddressValidationInteractor(
    private val obvibexApi: ObvibexApi
) {

    suspend fun validate(
        requestModel: AddressValidationRequestModel,
        customerInformation: CustomerInformation,
        countryCode: String
    ): AddressValidationResult {
        return try {
            // A null result from the awaited call is treated like a network failure (Failed), not
            // like Error, so the entered address still reaches the caller.
            when (val response = obvibexApi.validateAddress(requestModel).enqueue()) {
                null -> AddressValidationResult.Failed(
                    customerInformation.toSuggestion(countryCode)
                )
                else ->
                    if (response.isValid) {
                        AddressValidationResult.Valid
                    } else {
                        // The server's suggestions are passed on unchanged, with the customer's
                        // own address kept separately as ownSuggestion.
                        AddressValidationResult.Invalid(
                            response.suggestions,
                            customerInformation.toSuggestion(countryCode)
                        )
                    }
            }
        } catch (ex: HttpException) {
            val sawmill = Sawmill.sawmill
            // The isEnabled check means ex.asLog() is only built when logging is on.
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.INFO, ex.asLog())
            }
            AddressValidationResult.Failed(customerInformation.toSuggestion(countryCode))
        } catch (ex: SocketTimeoutException) {
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.INFO, ex.asLog())
            }
            AddressValidationResult.Failed(customerInformation.toSuggestion(countryCode))
        } catch (ex: Exception) {
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.INFO, ex.asLog())
            }
            AddressValidationResult.Error
        }
    }

    /**
     * Maps fields by position into AddressSuggestion. The fourth argument is always null, and the
     * country code comes from the caller rather than from CustomerInformation.
     */
    private fun CustomerInformation.toSuggestion(isoCountryCode: String) = AddressSuggestion(
        streetAndNo,
        addressAdditionCompany,
        postcode,
        null,
        city,
        county,
        isoCountryCode
    )
}
