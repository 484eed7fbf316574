package com.obvibex.photoservice.util.textinputvalidation;

/**
 * The outcome of one InputRule: valid, or invalid with the error text to show.
 */
public class ValidationResult {

    private static final ValidationResult SUCCESSFUL = new ValidationResult(true, "");

    private final boolean valid;
    private final String error;

    private ValidationResult(boolean valid, String error) {
        this.valid = valid;
        this.error = error;
    }

    public static ValidationResult getSuccessfulValidation() {
        return SUCCESSFUL;
    }

    public static ValidationResult getUnsuccessfulValidation(String error) {
        return new ValidationResult(false, error);
    }

    public boolean isValid() {
        return valid;
    }

    public String getError() {
        return error;
    }
}
