/*
 * Carries a refusal from the payment server: its code, an optional transaction id, a detail text,
 * an acquirer code and the payment method type. The short constructor leaves transaction id,
 * detail and acquirer code null.
 */
package ch.datatrans.payment;

/**
 * The payment server refused a payment: it carries the server's error code and the payment method it
 * concerns.
 */
public class BusinessException extends Exception {

    public final int errorCode;
    public final String transactionId;
    public final String detail;
    public final Integer acquirerCode;
    /**
     * Not final, so the type can be set after construction; AliasRequestBuilder.checkError always
     * builds the exception with null here.
     */
    public PaymentMethodType paymentMethodType;
    public String info1;
    public String info2;

    public BusinessException(String message, int errorCode, PaymentMethodType paymentMethodType) {
        this(message, null, errorCode, null, null, paymentMethodType);
    }

    public BusinessException(String message, String transactionId, int errorCode, String detail,
                             Integer acquirerCode, PaymentMethodType paymentMethodType) {
        super(message);
        this.transactionId = transactionId;
        this.errorCode = errorCode;
        this.detail = detail;
        this.acquirerCode = acquirerCode;
        this.paymentMethodType = paymentMethodType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(PaymentMethodType paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    /** Keeps a further value of the server's error answer. */
    public void d(String value) {
        info1 = value;
    }

    /** Keeps a further value of the server's error answer. */
    public void e(String value) {
        info2 = value;
    }
}
