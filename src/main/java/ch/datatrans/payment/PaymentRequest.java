/*
 * API call that posts a payment to the session's transaction URL and parses the reply into a
 * StringPair. The body is built from the client's extra parameters, the payment, its method type
 * and the options. It is sent with this class's content type, and the response is read back
 * through the client before parsing.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PaymentRequest implements ApiCall<StringPair> {

    public static final String contentType;

    static {
        // Decoded once at class load; every execute call sends it as the connection's content
        // type.
        contentType = decode("");
    }

    public final PaymentClient client;
    public final PaymentMethodType methodType;
    public final Payment payment;
    public final PaymentOptions options;

    @Override
    public StringPair execute() throws BusinessException, IOException {
        final URL url = PaymentClient.getSession(client).buildTransactionUrl();
        final String body = AliasRequestBuilder.buildPaymentRequest(PaymentClient.getExtraParams(client), payment, methodType, options);
        final InputStream stream = PaymentClient.openConnection(client, url, body, contentType);
        return AliasRequestBuilder.parsePaymentResponse(PaymentClient.readStream(client, stream));
    }

    /**
     * Only stores its arguments; no request is made until execute is called, and each execute call
     * opens a new connection.
     */
    public PaymentRequest(PaymentClient client, Payment payment, PaymentMethodType methodType, PaymentOptions options) {
        this.client = client;
        this.payment = payment;
        this.methodType = methodType;
        this.options = options;
    }

    // Strings are stored XOR-encoded with a five-step key and decoded at class load
    private static String decode(String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            chars[index] ^= keyAt(index);
            index++;
        }
        return new String(chars).intern();
    }

    private static int keyAt(int position) {
        switch (position % 5) {
            case 0:
                return 20;
            case 1:
                return 21;
            case 2:
                return 110;
            case 3:
                return 29;
            default:
                return 74;
        }
    }
}
