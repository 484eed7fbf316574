/*
 * Performs one authorize call against the payment server. The URL comes from the client's session,
 * and RequestCodec builds the body from the client's extra parameters and merchant id plus this
 * request's merchant id and password. The text response is decoded into an OperationResult. Each
 * execute() opens a fresh connection, and IOException and BusinessException propagate to the
 * caller.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AuthorizeRequest implements ApiCall<OperationResult> {

    public static final String TAG = decode("");

    public final PaymentClient client;
    public final boolean testMode;
    public final String merchantId;
    public final String password;

    public AuthorizeRequest(PaymentClient client, boolean testMode, String merchantId, String password) {
        this.client = client;
        this.testMode = testMode;
        this.merchantId = merchantId;
        this.password = password;
    }

    @Override
    public OperationResult execute() throws BusinessException, IOException {
        // The test mode flag is passed as the alternate-path switch, so test and production
        // authorizations use different path segments under the same base.
        URL url = PaymentClient.getSession(client).buildAuthorizeUrl(testMode);
        String requestData = RequestCodec.encodeRequest(
                PaymentClient.getExtraParams(client), PaymentClient.getMerchantId(client), merchantId, password);
        InputStream stream = PaymentClient.openConnection(client, url, requestData, TAG);
        String resultString = PaymentClient.readStream(client, stream);
        return RequestCodec.decodeResult(resultString);
    }

    /** Decodes a string stored XOR-encoded with a key that repeats every five characters. */
    private static String decode(String encoded) {
        // XOR with the same key is its own inverse, so running the five-key cycle again over the
        // result would restore the stored form.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 45;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
