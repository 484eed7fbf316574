/*
 * Queries the status of one transaction. `execute` builds the check URL from the client's session,
 * then builds status parameters from the client's extra parameters, the transaction id, the
 * payment and the method type. It then opens a connection, reads the response and parses it as a
 * payment response into a `StringPair`. Each call keeps its inputs in final fields and works only
 * through the static `PaymentClient` and `AliasRequestBuilder` helpers.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class StatusCall implements ApiCall<StringPair> {

    /**
     * Built once in the static block and passed as the last argument of `openConnection`.
     */
    public final static String responseKey;

    public final PaymentClient client;

    public final String transactionId;

    public final Payment payment;

    public final PaymentMethodType paymentMethodType;

    static {
        final int[] key = {97, 127, 90, 42, 64};
        char[] chars = "".toCharArray();
        int index = 0;
        // XORs each character with the repeating key.
        while (index < chars.length) {
            // With this key, index 6 wraps around to `key[1]`, which is 127.
            chars[index] ^= key[index % key.length];
            index++;
        }
        responseKey = new String(chars).intern();
    }

    public StatusCall(PaymentClient client, String transactionId, Payment payment, PaymentMethodType paymentMethodType) {
        this.client = client;
        this.transactionId = transactionId;
        this.payment = payment;
        this.paymentMethodType = paymentMethodType;
    }

    @Override
    public StringPair execute() throws BusinessException, IOException {
        URL url = PaymentClient.getSession(client).buildCheckUrl();
        String extraParams = AliasRequestBuilder.buildStatusParams(PaymentClient.getExtraParams(client), transactionId, payment, paymentMethodType);
        InputStream stream = PaymentClient.openConnection(client, url, extraParams, responseKey);
        return AliasRequestBuilder.parsePaymentResponse(PaymentClient.readStream(client, stream));
    }
}
