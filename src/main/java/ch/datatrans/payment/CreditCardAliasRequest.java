/*
 * API call that registers a credit card alias. It builds a query from the client's extra params,
 * the merchant id, the card and the per-request params, sends it to the session's secure URL, and
 * parses the response into a PaymentResult. The constructor only stores its inputs, and all
 * network work happens in execute(), which can throw IOException or BusinessException to its
 * caller.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class CreditCardAliasRequest implements ApiCall<PaymentResult> {

    /**
     * Label passed to openConnection with every request. It is assigned once, in the static
     * initializer below.
     */
    public static final String DESCRIPTION;
    public final PaymentClient client;
    public final PaymentMethodCreditCard card;
    public final Map extraParams;

    @Override public PaymentResult execute() throws BusinessException, IOException {
        final PaymentClient client = this.client;
        // The URL comes from the client's session at the moment execute() runs, not when the
        // request is constructed.
        final URL url = PaymentClient.getSession(client).buildSecureUrl();
        final String query = AliasRequestBuilder.buildQuery(PaymentClient.getExtraParams(client),
            PaymentClient.getMerchantId(client), card, extraParams);
        final InputStream stream = PaymentClient.openConnection(client, url, query, DESCRIPTION);
        return AliasRequestBuilder.parse(PaymentClient.readStream(client, stream));
    }

    public CreditCardAliasRequest(final PaymentClient client, final PaymentMethodCreditCard card,
                                  final Map extraParams) {
        this.client = client;
        this.card = card;
        this.extraParams = extraParams;
    }

    // Decodes the XOR-masked string.
    static {
        String str = "";
        char[] chars = str.toCharArray();
        char c = 0;
        // Each character is XORed with a key chosen by its position modulo 5, so positions 0, 5
        // and 10 share a key. The result is interned before it is assigned.
        for (int i = 0, length = chars.length; i < length; i++) {
            switch (i % 5) {
                case 0:
                    c = 110;
                    break;
                case 1:
                    c = 59;
                    break;
                case 2:
                    c = 28;
                    break;
                case 3:
                    c = 83;
                    break;
                default:
                    c = 18;
            }
            chars[i] = (char)(chars[i] ^ c);
        }
        DESCRIPTION = new String(chars).intern();
    }
}
