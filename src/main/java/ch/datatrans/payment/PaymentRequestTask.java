/*
 * Background job that fetches a JSON payment description for a token and fills the given
 * PaymentOptions from it. The parsed result goes back to the PaymentRequestHandler, which also
 * supplies the session, client and request id. Every exception is reported to the handler's router
 * with a null transaction id and does not leave run.
 */
package ch.datatrans.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequestTask implements Runnable {
    public final PaymentRequestHandler owner;
    public final String token;
    public final PaymentOptions options;
    public static final String errorPrefix;

    static {
        // XOR-masked constant
        char[] cs = "".toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 5) {
                case 0:
                    cs[i] ^= 52;
                    break;
                case 1:
                    cs[i] ^= 59;
                    break;
                case 2:
                    cs[i] ^= 25;
                    break;
                case 3:
                    cs[i] ^= 5;
                    break;
                default:
                    cs[i] ^= 90;
                    break;
            }
        }
        errorPrefix = new String(cs).intern();
    }

    public PaymentRequestTask(PaymentRequestHandler owner, String token, PaymentOptions options) {
        this.owner = owner;
        this.token = token;
        this.options = options;
    }

    @Override
    public void run() {
        try {
            PaymentRequestHandler.getSession(this.owner).showSafely();
            JSONObject response = PaymentRequestHandler.getClient(this.owner)
                    .fetchJson(this.token, PaymentRequestHandler.getRequestId(this.owner).toString());
            JsonPaymentParser parser = new JsonPaymentParser(response);
            // Options are filled before the branch, so they are set whether the response ends up
            // dispatched as a payment or as an alias.
            parser.fillOptions(this.options);
            if (parser.hasAmount()) {
                PaymentRequestHandler.dispatchPayment(this.owner, parser);
                // When controlFlag is 0, a response with an amount is dispatched only as a
                // payment; otherwise, or when there is no amount, it is dispatched as an alias.
                if (PaymentMethodType.controlFlag == 0) {
                    return;
                }
            }
            PaymentRequestHandler.dispatchAlias(this.owner, parser);
        } catch (JSONException ex2) {
            // JSON errors are wrapped in a TechnicalException whose message is errorPrefix
            // followed by the parser's message; other exceptions reach the router unchanged.
            TechnicalException err = new TechnicalException(errorPrefix + ex2.getMessage());
            PaymentRequestHandler.getRouter(this.owner).onPaymentError(err, null);
        } catch (Exception ex) {
            PaymentRequestHandler.getRouter(this.owner).onPaymentError(ex, null);
        }
    }
}
