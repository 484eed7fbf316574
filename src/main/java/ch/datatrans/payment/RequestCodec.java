package ch.datatrans.payment;

import java.util.Map;

/**
 * Writes the request that checks an alias before a payment with it, and reads whether the server wants the
 * payment page (with the transaction it opened). Field names as in {@link AliasRequestBuilder}.
 */
public final class RequestCodec {

    public static String encodeRequest(Map<String, String> extraParams, String merchantId, String alias, String currency) {
        return AliasRequestBuilder.form(extraParams, null, AliasRequestBuilder.MERCHANT_ID, merchantId,
                AliasRequestBuilder.ALIAS, alias, AliasRequestBuilder.CURRENCY, currency);
    }

    public static OperationResult decodeResult(String answer) throws BusinessException {
        AliasRequestBuilder.checkError(answer, null);
        String transactionId = AliasRequestBuilder.value(answer, AliasRequestBuilder.TRANSACTION_ID);
        return new OperationResult(transactionId != null, transactionId);
    }
}
