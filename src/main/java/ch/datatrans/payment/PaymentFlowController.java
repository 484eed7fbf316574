/*
 * Runs a web-view payment and relays its outcomes: it builds one redirect URL handler that reports
 * back to this object, hands it to a WebViewPaymentController, and forwards results and failures
 * to the outer listener. Results, errors, resets and starts all destroy the web-view controller
 * before forwarding, so a new or finished flow never reuses it.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public class PaymentFlowController implements PaymentResetListener, ErrorListener, PaymentFlowListener {
    public final PaymentFlowListener listener;
    public final WebViewPaymentController taskRunner;

    public PaymentFlowController(@NonNull DisplayContext displayContext, @NonNull UrlPrefixes urlPrefixes, @NonNull ProgressHelper auxProgressBar, @NonNull PaymentFlowListener listener) {
        List<TokenStore> cardStoreList = createHandlers(urlPrefixes);
        this.taskRunner = new WebViewPaymentController(displayContext, auxProgressBar, cardStoreList, this);
        this.listener = listener;
    }

    @Override
    public void onError(@NonNull Exception error) {
        taskRunner.destroy();
        listener.onFailure(error, null);
    }

    @Override
    public void reset() {
        taskRunner.destroy();
    }

    @NonNull
    public final List<TokenStore> createHandlers(@NonNull UrlPrefixes urlPrefixes) {
        // The list holds exactly one handler and is immutable, so callers cannot add more to it.
        return Collections.singletonList(new RedirectUrlHandler(urlPrefixes, this));
    }

    @Override
    public void onResult(@NonNull PaymentResult result) {
        taskRunner.destroy();
        listener.onResult(result);
    }

    @Override
    public void onFailure(@NonNull Exception error, @Nullable String result) {
        // A PaymentException is forwarded with the web-view controller left alive; any other
        // exception destroys it first.
        if(!(error instanceof PaymentException)) {
            taskRunner.destroy();
        }
        listener.onFailure(error, result);
    }

    public Runnable createTask(@NonNull PaymentMethod paymentMethod, @NonNull EncodedBody request) {
        return taskRunner.createTask(request);
    }

    @Override
    public void onStart() {
        taskRunner.destroy();
        listener.onStart();
    }
}
