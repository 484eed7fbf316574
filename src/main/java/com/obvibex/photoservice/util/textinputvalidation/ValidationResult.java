/*
 * A value object for one input rule's result, with one shared instance for every success.
 */
package com.obvibex.photoservice.util.textinputvalidation;

/**
 * The outcome of one {@link InputRule}: valid, or invalid with the error text to show.
 */
public final class ValidationResult {

    /**
     * Every success is this one object, so any two successes are also equal by identity.
     */
    private static final ValidationResult SUCCESSFUL_VALIDATION = new ValidationResult(true, null);

    private final boolean valid;

    private final String error;

    private ValidationResult(boolean valid, String error) {
        this.valid = valid;
        this.error = error;
    }

    public static ValidationResult getSuccessfulValidation() {
        return SUCCESSFUL_VALIDATION;
    }

    /**
     * Each call builds a new object, and the error text is stored as given, null included.
     */
    public static ValidationResult getUnsuccessfulValidation(String error) {
        return new ValidationResult(false, error);
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Null for a successful validation.
     */
    public String getError() {
        return error;
    }
}
