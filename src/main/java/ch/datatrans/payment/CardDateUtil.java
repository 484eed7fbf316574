/*
 * Builds three things on top of AliasRequestBuilder. buildRequest sends a transaction id with the
 * payment's reference, amount and currency. buildBody sends a reference and a value. parseResponse
 * checks the answer for a refusal and then wraps its value in a PaymentToken.
 */
package ch.datatrans.payment;

import java.util.Map;

/**
 * Writes the requests that report a finished payment or send a form to the payment server, and reads
 * the token the server answers with. Field names as in {@link AliasRequestBuilder}.
 */
public final class CardDateUtil {

    public static String buildRequest(Map<String, String> extraParams, Payment payment, String transactionId,
                                      Map<String, String> params) {
        return AliasRequestBuilder.form(extraParams, params, AliasRequestBuilder.TRANSACTION_ID, transactionId,
                AliasRequestBuilder.REFERENCE, payment.getReferenceNumber(), AliasRequestBuilder.AMOUNT, payment.getAmount(),
                AliasRequestBuilder.CURRENCY, payment.getCurrency());
    }

    public static String buildBody(Map<String, String> extraParams, String reference, String value, Map<String, String> params) {
        return AliasRequestBuilder.form(extraParams, params, AliasRequestBuilder.REFERENCE, reference,
                AliasRequestBuilder.VALUE, value);
    }

    public static PaymentToken parseResponse(String answer) throws BusinessException {
        AliasRequestBuilder.checkError(answer, null);
        // A missing value element gives a token that holds null, not an error.
        return new PaymentToken(AliasRequestBuilder.value(answer, AliasRequestBuilder.VALUE));
    }
}
