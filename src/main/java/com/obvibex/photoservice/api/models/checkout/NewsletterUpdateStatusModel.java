/*
 * Request body for a newsletter status update. It holds the client id, email, language ISO code,
 * gender, first name and last name. All six values come only from the constructor, and none has a
 * getter.
 */
package com.obvibex.photoservice.api.models.checkout;

public class NewsletterUpdateStatusModel {
    private String clientId;
    private String email;
    private String languageIso;
    private String gender;
    private String firstName;
    private String lastName;

    public NewsletterUpdateStatusModel(String clientId, String email, String languageIso, String gender, String firstName, String lastName) {
        this.clientId = clientId;
        this.email = email;
        this.languageIso = languageIso;
        this.gender = gender;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
