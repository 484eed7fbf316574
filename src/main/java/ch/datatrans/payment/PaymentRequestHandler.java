/*
 * Turns parsed payment JSON into calls on a result listener, under a random UUID fixed when the
 * handler is built. Both dispatch paths parse first, then hide the progress indicator, then notify
 * the listener. A JSONException thrown while parsing therefore propagates with the indicator still
 * shown and the listener never called.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;

public class PaymentRequestHandler {

    public final UUID requestId;
    public final PaymentClient client;
    public final ProgressHelper session;
    public final PaymentResultListener router;

    public PaymentRequestHandler(@NonNull PaymentClient client, @NonNull ProgressHelper session, @NonNull PaymentResultListener router) {
        requestId = UUID.randomUUID();
        this.client = client;
        this.session = session;
        this.router = router;
    }

    public final void handlePaymentRequest(@NonNull JsonPaymentParser parser) throws JSONException {
        Payment payment = parser.toPayment();
        // Both the payment and its method list come from the same parser before anything is
        // hidden, so either one failing aborts the whole dispatch.
        List<PaymentMethod> paymentMethods = parser.getPaymentMethods();
        session.hideSafely();
        router.onPaymentMethods(payment, paymentMethods);
    }

    public final void handleAliasRequest(@NonNull JsonPaymentParser parser) throws JSONException {
        AliasRequest aliasRequest = parser.toAliasRequest();
        session.hideSafely();
        router.onAliasRequest(aliasRequest);
    }

    @NonNull
    public Runnable createTask(@NonNull String json, @NonNull PaymentOptions mockData) {
        // Nothing runs here; the returned Runnable keeps this handler, the JSON and the options
        // until the caller executes it.
        return new PaymentRequestTask(this, json, mockData);
    }

    /**
     * Static forms that take the handler as their first argument; each reads one field or
     * delegates to the matching instance method, so they behave exactly like direct access.
     */
    public static ProgressHelper getSession(PaymentRequestHandler requestHandler) {
        return requestHandler.session;
    }

    public static void dispatchPayment(PaymentRequestHandler requestHandler, JsonPaymentParser parser) throws JSONException {
        requestHandler.handlePaymentRequest(parser);
    }

    public static UUID getRequestId(PaymentRequestHandler requestHandler) {
        return requestHandler.requestId;
    }

    public static void dispatchAlias(PaymentRequestHandler requestHandler, JsonPaymentParser parser) throws JSONException {
        requestHandler.handleAliasRequest(parser);
    }

    public static PaymentClient getClient(PaymentRequestHandler requestHandler) {
        return requestHandler.client;
    }

    public static PaymentResultListener getRouter(PaymentRequestHandler requestHandler) {
        return requestHandler.router;
    }
}
