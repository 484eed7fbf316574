/*
 * Connects a WebViewPaymentController to a PaymentFlowCallback. The constructor builds URL
 * handlers that call back into this object, then creates the controller with them and with this
 * object as its listener. Completion, start, reset and most failures destroy the controller before
 * the callback hears of it. Error keys and PaymentException failures leave the controller running,
 * and an unsupported method type always throws.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PaymentFlowCoordinator implements PaymentResetListener, UnsupportedMethodListener, ErrorListener, PaymentFlowListener {
    public final PaymentFlowCallback listener;
    public final WebViewPaymentController dispatcher;

    public static final String message = decode("");

    @NonNull
    public final List<TokenStore> createHandlers(@NonNull UrlPrefixes urlPrefixes) {
        List<TokenStore> result = new ArrayList<>();
        result.add(new PaymentMethodRouter(this));
        result.add(new RedirectUrlHandler(urlPrefixes, this));
        return result;
    }

    @Override
    public void onResult(@NonNull PaymentResult result) {

        // Destroying first means the controller is already torn down when the callback receives
        // the result.
        dispatcher.destroy();
        listener.onResult(result);
    }

    @Override
    public void onError(@NonNull Exception e) {

        dispatcher.destroy();
        listener.onFailure(e, null);
    }

    @Override
    public void onUnsupportedMethod(@NonNull PaymentMethodType methodType) {
        // Every call throws IllegalStateException with the decoded message, so this path ends in
        // an exception rather than a callback.
        throw new IllegalStateException(message);
    }

    @Override
    public void onStart() {

        dispatcher.destroy();
        listener.onStart();
    }

    @Override
    public void reset() {

        dispatcher.destroy();
    }

    @Override
    public void onError(@NonNull String errorKey) {
        // Only forwards the key; unlike the other failure paths, the controller stays alive.
        listener.onError(errorKey);
    }

    @Override
    public void onFailure(@NonNull Exception error, @Nullable String transactionId) {
        // A PaymentException is passed on without destroying the controller, and any other
        // exception tears it down first; both reach the callback with the same transaction id,
        // which may be null.
        if (!(error instanceof PaymentException)) {
            dispatcher.destroy();
        }
        listener.onFailure(error, transactionId);
    }

    public PaymentFlowCoordinator(@NonNull DisplayContext context, @NonNull UrlPrefixes urlPrefixes, @NonNull ProgressHelper progressHelper, @NonNull PaymentFlowCallback listener) {
        this.listener = listener;
        final List<TokenStore> handlers = createHandlers(urlPrefixes);
        // The handlers must exist before the controller because they are handed to its
        // constructor.
        this.dispatcher = new WebViewPaymentController(context, progressHelper, handlers, this);
    }

    public Runnable createPaymentRunnable(@NonNull EncodedBody data) {
        return dispatcher.createTask(data);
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
                return 116;
            case 1:
                return 5;
            case 2:
                return 12;
            case 3:
                return 24;
            default:
                return 92;
        }
    }
}
