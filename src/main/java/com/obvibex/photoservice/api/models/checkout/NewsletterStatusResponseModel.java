/*
 * Read-only pair of flags, known and subscribed, both false unless assigned.
 */
package com.obvibex.photoservice.api.models.checkout;

public class NewsletterStatusResponseModel {
    public boolean isKnown() {
        return known;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    private boolean known;
    private boolean subscribed;
}
