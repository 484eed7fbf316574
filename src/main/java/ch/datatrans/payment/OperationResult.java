/*
 * Mutable holder pairing a success flag with a message, reachable through both getters and public
 * fields.
 */
package ch.datatrans.payment;

public final class OperationResult {
    public boolean success;
    public String message;

    public OperationResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
