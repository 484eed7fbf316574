/*
 * API call that sends a request and parses the reply into a PaymentToken. The URL comes from the
 * client's session. CardDateUtil builds the body from the client's extra parameters plus the
 * endpoint, payload and headers given here. The connection is opened with sharedKey, the whole
 * response is read as a string, and CardDateUtil parses it. BusinessException and IOException pass
 * to the caller of execute.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class ResponseFetcher implements ApiCall<PaymentToken> {
    public final PaymentClient connection;
    public final String endpoint;
    public final String payload;
    public final Map headers;
    public static final String sharedKey;

    static {
        // XOR-masked constant
        char[] cs = "".toCharArray();
        // Each character is XORed with one of five constants chosen by its position modulo 5; the
        // interned result is passed to openConnection.
        for (int i = 0; i < cs.length; i++) {
            switch (i % 5) {
                case 0:
                    cs[i] ^= 93;
                    break;
                case 1:
                    cs[i] ^= 124;
                    break;
                case 2:
                    cs[i] ^= 114;
                    break;
                case 3:
                    cs[i] ^= 120;
                    break;
                default:
                    cs[i] ^= 111;
                    break;
            }
        }
        sharedKey = new String(cs).intern();
    }

    public ResponseFetcher(PaymentClient connection,
                           String endpoint, String payload, Map headers) {
        this.connection = connection;
        this.endpoint = endpoint;
        this.payload = payload;
        this.headers = headers;
    }

    @Override
    public PaymentToken execute() throws BusinessException, IOException {
        URL url = PaymentClient.getSession(this.connection).buildCaptureUrl();
        String finalPayload = CardDateUtil.buildBody(
                PaymentClient.getExtraParams(this.connection),
                this.endpoint,
                this.payload,
                this.headers
        );
        InputStream response = PaymentClient.openConnection(this.connection, url, finalPayload, sharedKey);
        String rawData = PaymentClient.readStream(this.connection, response);
        return CardDateUtil.parseResponse(rawData);
    }
}
