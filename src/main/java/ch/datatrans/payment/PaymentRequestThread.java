/*
 * Sends one payment request off the calling thread. It takes a secure URL from the client's
 * session and builds the body from the client's extra parameters, the payment, payload and params.
 * It then opens a connection with a class-level option string and lets the client read the
 * response stream. IOExceptions and runtime exceptions are only printed, so the thread ends
 * quietly and start() gives its caller no failure signal.
 */
package ch.datatrans.payment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class PaymentRequestThread extends Thread {
    /**
     * Assigned once in the static block below, before any instance can run.
     */
    public static final String connectionOption;
    public final Payment payment;
    public final String payload;
    public final Map params;
    public final PaymentClient client;

    public PaymentRequestThread(PaymentClient client, Payment payment, String payload, Map params) {
        this.client = client;
        this.payment = payment;
        this.payload = payload;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            URL url = PaymentClient.getSession(client).buildSecureUrl();
            String requestContent = CardDateUtil.buildRequest(PaymentClient.getExtraParams(client), payment, payload, params);
            InputStream input = PaymentClient.openConnection(client, url, requestContent, connectionOption);
            PaymentClient.readStream(client, input);
        } catch (IOException | RuntimeException ex) {
            ex.printStackTrace();
        }
    }

    // The value is stored XOR-obfuscated and decoded once when the class loads.
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int index = i % 5;
            chars[i] = (char) (chars[i] ^ (index != 0 ? index != 1 ? index != 2 ? index != 3 ? 47 : 14 : 111 : 17 : 64));
        }
        connectionOption = new String(chars).intern();
    }
}
