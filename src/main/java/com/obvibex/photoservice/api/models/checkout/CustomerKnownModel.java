/*
 * Wraps a single email address, with no getter.
 */
package com.obvibex.photoservice.api.models.checkout;

public class CustomerKnownModel {
    private String email;

    public CustomerKnownModel(String email) {
        this.email = email;
    }
}
