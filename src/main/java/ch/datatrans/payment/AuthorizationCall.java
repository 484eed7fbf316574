/*
 * Runs one authorization request over a URL connection. `execute` picks the authorize URL and the
 * request parameters from the runtime type of the request. It then opens a connection through the
 * client, reads the whole response and parses it into a `StringPair`. The client supplies the
 * session, the shared extra parameters, the connection and the stream reading, and this class
 * holds no state beyond its two final fields.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AuthorizationCall implements ApiCall<StringPair> {

    public final PaymentClient client;

    public final NamedValue request;

    /**
     * Built once in the static block: index 0 is passed as the last argument of `openConnection`,
     * and index 1 prefixes the message for an unsupported request.
     */
    public static final String[] strings;

    static {
        final int[] key = {83, 98, 82, 96, 99};
        strings = new String[]{
                decode("", key),
                decode("", key)
        };
    }

    // XORs each character with the repeating key.
    private static String decode(final String value, final int[] key) {
        char[] chars = value.toCharArray();
        int index = 0;
        while (index < chars.length) {
            // The key repeats by index modulo its length, so with this five-entry key index 7 uses
            // `key[2]`, which is 82.
            chars[index] ^= key[index % key.length];
            index++;
        }
        // `intern` returns the pooled instance, so equal results share one `String` object.
        return new String(chars).intern();
    }

    public AuthorizationCall(PaymentClient client, NamedValue request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public StringPair execute() throws BusinessException, IOException {
        URL url;
        String extraParams;
        // The more specific type is tested first: a `PaymentAuthorizationRequest` gets
        // `buildAuthorizeUrl(false)` and its own parameter builder, and any other `NamedValue`
        // gets `buildAuthorizeUrl(true)`.
        boolean isPaymentAuthorization = request instanceof PaymentAuthorizationRequest;
        if (isPaymentAuthorization) {
            url = PaymentClient.getSession(client).buildAuthorizeUrl(false);
            extraParams = AliasRequestBuilder.buildPaymentAuthorizationParams(PaymentClient.getExtraParams(client), (PaymentAuthorizationRequest)request);
        } else if (request instanceof NamedValue) {
            url = PaymentClient.getSession(client).buildAuthorizeUrl(true);
            extraParams = AliasRequestBuilder.buildAuthorizationParams(PaymentClient.getExtraParams(client), (NamedValue)request);
        } else {
            // A value declared as `NamedValue` fails both `instanceof` tests only when it is null,
            // so a null request ends here.
            throw new IllegalArgumentException(strings[1] + request);
        }
        InputStream stream = PaymentClient.openConnection(client, url, extraParams, strings[0]);
        return AliasRequestBuilder.parseAuthorizationResult(PaymentClient.readStream(client, stream));
    }

}
