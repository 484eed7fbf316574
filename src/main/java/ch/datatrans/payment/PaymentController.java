/*
 * Sits between a WebViewPaymentController and a caller's UnsupportedMethodListener. It builds the
 * web controller with two URL actions that report back to this object. Results, failures,
 * unsupported methods and starts mostly destroy the web controller and then forward the event to
 * the callback.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PaymentController implements PaymentResetListener,
    ErrorListener,
    UnsupportedMethodListener,
    PaymentFlowListener
{
    public final WebViewPaymentController dispatcher;
    public final UnsupportedMethodListener listener;

    public PaymentController(@NonNull final DisplayContext ctx, @NonNull final UrlPrefixes urlPrefixes,
                             @NonNull final ProgressHelper progressHelper,
                             @NonNull final UnsupportedMethodListener callback) {
        // createActions runs while dispatcher is still null, and both actions it builds receive
        // this as their listener.
        final Collection<TokenStore> actions = createActions(urlPrefixes);
        this.dispatcher = new WebViewPaymentController(ctx, progressHelper, actions, this);
        this.listener = callback;
    }

    @Override
    public void onError(@NonNull final Exception error) {
        this.dispatcher.destroy();
        this.listener.onFailure(error, null);
    }

    public Runnable createTask(@NonNull final EncodedBody data) {
        return this.dispatcher.createTask(data);
    }

    public final Collection<TokenStore> createActions(@NonNull final UrlPrefixes urlPrefixes) {
        // The router is added before the redirect URL handler, and the list keeps that order for
        // the web controller.
        final List<TokenStore> items = new ArrayList<>();
        final PaymentMethodRouter router = new PaymentMethodRouter(this);
        items.add(router);
        final RedirectUrlHandler urlHandler = new RedirectUrlHandler(urlPrefixes, this);
        items.add(urlHandler);
        return items;
    }

    @Override
    public void onResult(@NonNull PaymentResult result) {
        this.dispatcher.destroy();
        this.listener.onResult(result);
    }

    @Override
    public void onFailure(@NonNull Exception failure, @Nullable String transactionId) {
        try {
            // Only failures that are not PaymentException destroy the web controller; a
            // PaymentException leaves it in place. In both cases the failure is forwarded with its
            // transaction id, which may be null.
            if (!(failure instanceof PaymentException)) {
                this.dispatcher.destroy();
            }
        } catch (PaymentException ex) {
            throw ex;
        }
        this.listener.onFailure(failure, transactionId);
    }

    @Override
    public void onUnsupportedMethod(@NonNull PaymentMethodType type) {
        this.dispatcher.destroy();
        this.listener.onUnsupportedMethod(type);
    }

    @Override
    public void reset() {
        this.dispatcher.destroy();
    }

    @Override
    public void onStart() {
        // Starting a flow also tears down the current web controller before the callback hears of
        // it.
        this.dispatcher.destroy();
        this.listener.onStart();
    }

    @Override
    public void onError(@NonNull String msg) {
        // The string error is forwarded without destroying the web controller, unlike the
        // exception overload of onError.
        this.listener.onError(msg);
    }
}
