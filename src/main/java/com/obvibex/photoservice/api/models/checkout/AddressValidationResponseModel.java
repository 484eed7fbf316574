/*
 * Response to an address check, exposed only through getters. It holds a validity flag, an
 * optional ErrorModel and a list of AddressSuggestion candidates.
 */
package com.obvibex.photoservice.api.models.checkout;

import java.util.ArrayList;

public class AddressValidationResponseModel {
    private ErrorModel error;
    private ArrayList<AddressSuggestion> suggestions;
    /**
     * Defaults to false when never assigned.
     */
    private boolean valid;

    public ErrorModel getError() {
        return error;
    }

    public ArrayList<AddressSuggestion> getSuggestions() {
        return suggestions;
    }

    public boolean isValid() {
        return valid;
    }
}
