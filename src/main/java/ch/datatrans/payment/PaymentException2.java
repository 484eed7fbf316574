package ch.datatrans.payment;

public final class PaymentException2 extends RuntimeException {

    private static final long serialVersionUID = 20110121L;

    public PaymentException2(String message, Throwable cause) {
        super(message, cause);
    }

    public PaymentException2(String message) {
        super(message);
    }
}
