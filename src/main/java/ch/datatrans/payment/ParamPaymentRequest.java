/*
 * API call that posts a parameter request to the session's settle URL and parses the reply into a
 * StringPair. The body is built from the client's extra parameters, the endpoint and the given
 * map. It is sent with this class's content type, and the response stream is read back through the
 * client before parsing.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class ParamPaymentRequest implements ApiCall<StringPair> {
    public final PaymentClient client;
    public final Map parameters;
    public final String endpoint;

    /**
     * Decoded once at class load and passed as the content type of every connection this call
     * opens.
     */
    public static final String contentType;

    static {
        contentType = decode("");
    }

    @Override
    public StringPair execute() throws BusinessException, IOException {
        final URL url = PaymentClient.getSession(client).buildSettleUrl();
        // Extra parameters are read from the client when execute runs, so changes made to them
        // before that call are included in the body.
        final String body = AliasRequestBuilder.buildParamRequest(PaymentClient.getExtraParams(client), endpoint, parameters);
        final InputStream stream = PaymentClient.openConnection(client, url, body, contentType);
        return AliasRequestBuilder.parseParamResponse(PaymentClient.readStream(client, stream));
    }

    public ParamPaymentRequest(PaymentClient client, String endpoint, Map parameters) {
        this.client = client;
        this.endpoint = endpoint;
        this.parameters = parameters;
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
                return 44;
            case 1:
                return 32;
            case 2:
                return 12;
            case 3:
                return 24;
            default:
                return 49;
        }
    }
}
