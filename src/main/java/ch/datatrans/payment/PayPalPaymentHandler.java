/*
 * Drives a PayPal payment and turns its outcomes into PaymentCallback calls. startPayment uses the
 * external process when ExternalProcessManager supports PayPal for the activity; otherwise it
 * builds an in-app PaymentFlowController. Both paths send a one-element PayPal method list encoded
 * by PaymentClient together with the current token. Result, cancel and error callbacks from either
 * path hide the progress helper before calling back, and results and errors also overwrite token.
 * The static methods give other classes in the package access to the fields and to startPayment.
 */
package ch.datatrans.payment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public class PayPalPaymentHandler implements PaymentResetListener,
    PaymentFlowListener, ResultCallback {

    public final @NonNull DisplayContext displayContext;
    @NonNull public final PaymentClient paymentClient;
    /**
     * Progress indicator that every result, cancel and error handler hides before the callback
     * runs.
     */
    @NonNull public final ProgressHelper processor;
    public PaymentCallback callback;
    /**
     * Last signature or transaction id seen. It is passed into encodeRequest and buildRequest and
     * reported on cancel, so a later request carries the previous value.
     */
    public String token;
    /**
     * Set only by startPaymentFlow. It stays null when only the external path runs, and reset()
     * then does nothing.
     */
    public PaymentFlowController paymentFlow;

    public PayPalPaymentHandler(@NonNull final DisplayContext displayContext,
                                @NonNull final PaymentClient paymentClient,
                                @NonNull final ProgressHelper processor,
                                @NonNull final PaymentCallback callback) {
        this.displayContext = displayContext;
        this.paymentClient = paymentClient;
        this.processor = processor;
        this.callback = callback;
    }

    /**
     * Reads the app's version name from PackageManager. If the package is not found, it prints the
     * stack trace, logs strings[1] and returns strings[2] instead.
     */
    public static String getVersionName(final Context context) {
        String packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            PaymentLogger.logErrorMessage(strings[1]);
        }
        return strings[2];
    }

    public static void postOnMainThread(@NonNull final Context context,
                                        @NonNull final String installEvent) {
        // The handler is bound to the main looper, so the TrackingEventTask runs on the UI thread
        // whichever thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new TrackingEventTask(installEvent, context));
    }

    public Runnable createStartTask(@NonNull final Payment payment,
                                    @NonNull final PaymentOptions options,
                                    @NonNull final UrlPrefixes urlPrefixes) {
        // The returned task only captures this handler and the inputs, and nothing starts until it
        // is run.
        return new PayPalPaymentTask(this, payment, options, urlPrefixes);
    }

    /**
     * onResult and onSuccess share handleResult, so both sources report results the same way.
     */
    @Override public void onResult(@NonNull final PaymentResult result) {
        handleResult(result);
    }

    @Override public void onSuccess(@NonNull PaymentResult result) {
        handleResult(result);
    }

    @Override public void onCancel() {
        handleCancel();
    }

    /**
     * Failures and errors from both sources are handled identically by handleError.
     */
    @Override public void onFailure(@NonNull Exception e,
                                   @Nullable final String transactionId) {
        handleError(e, transactionId);
    }

    @Override public void onError(@NonNull Exception e,
                                  @Nullable final String transactionId) {
        handleError(e, transactionId);
    }

    public final void startPayment(@NonNull final Payment payment,
                                   @NonNull final PaymentOptions options,
                                   @NonNull final UrlPrefixes urlPrefixes) {
        final DisplayContext displayContext = this.displayContext;
        final PaymentMethod paymentMethod = new PaymentMethod(PaymentMethodType.PAYPAL);
        // Example: if the external process is supported and branchFlag is 0, only
        // startPayPalPayment runs. With any other branchFlag value, startPaymentFlow runs as well.
        // If the external process is not supported, only startPaymentFlow runs.
        if (ExternalProcessManager.isExternalProcessSupported(paymentMethod.getType(), displayContext.getActivity())) {
            startPayPalPayment(payment, options, urlPrefixes);
            if (PaymentMethodType.branchFlag == 0) {
                return;
            }
        }
        startPaymentFlow(payment, options, urlPrefixes);
    }

    public final void handleError(@NonNull final Exception e,
                                  @Nullable final String transactionId) {
        processor.hideSafely();
        // The transaction id replaces token even when it is null, so a later cancel reports this
        // failure's id.
        token = transactionId;
        callback.onPaymentError(e, transactionId);
    }

    public final void startPayPalPayment(@NonNull final Payment payment,
                                         @NonNull final PaymentOptions options,
                                         @NonNull final UrlPrefixes urlPrefixes) {
        // The external route needs an app callback scheme. Without one, no launch happens and the
        // BusinessException with code -1 below is reported.
        if (options.getAppCallbackScheme() != null) {
            final PaymentMethod paymentMethod = new PaymentMethod(PaymentMethodType.PAYPAL);
            final List<PaymentMethod> paymentMethods = Collections.singletonList(paymentMethod);
            final PaymentClient paymentClient = this.paymentClient;
            final String edits = paymentClient.encodeRequest(payment, options, paymentMethods, token);
            ExternalProcessManager.start(displayContext.getActivity(), this, urlPrefixes).launch(edits);
            // With branchFlag 0, a successful launch returns here. Otherwise the error callback
            // below also fires after the launch.
            if (PaymentMethodType.branchFlag == 0) {
                return;
            }
        }
        callback.onPaymentError(new BusinessException(strings[0], -1, PaymentMethodType.PAYPAL), token);
    }

    public final void handleResult(@NonNull final PaymentResult result) {
        processor.hideSafely();
        // The signature becomes the new token. The alias callback happens only when the result has
        // a transaction id and the factory builds an alias method from it, and every other result
        // reaches onAliasMessage with the token.
        token = result.getSignature();
        if (result.getTransactionId() != null) {
            String tokenInfo = token;
            final AliasPaymentMethod aliasPaymentMethod = AliasPaymentMethodFactory.create(result);
            if (aliasPaymentMethod != null) {
                final PaymentCallback callback = this.callback;
                callback.onAliasCreated(tokenInfo, aliasPaymentMethod);
                return;
            }
        }
        callback.onAliasMessage(token);
    }

    @Override
    public void reset() {
        // Copied to a local so the null check and the call see the same reference.
        final PaymentFlowController paymentFlow = this.paymentFlow;
        if (paymentFlow != null) {
            paymentFlow.reset();
        }
    }

    public final void handleCancel() {
        processor.hideSafely();
        // Cancellation leaves token unchanged and reports its current value.
        final String token = this.token;
        callback.onCancel(token);
    }

    public final void startPaymentFlow(@NonNull final Payment payment,
                                       @NonNull final PaymentOptions options,
                                       @NonNull final UrlPrefixes urlPrefixes) {
        final DisplayContext displayContext = this.displayContext;
        // A new controller replaces any earlier one, so reset() affects only the most recent
        // in-app flow.
        paymentFlow = new PaymentFlowController(displayContext, urlPrefixes,
            processor, this);
        final PaymentMethod paymentMethod = new PaymentMethod(PaymentMethodType.PAYPAL);
        final List<PaymentMethod> paymentMethods = Collections.singletonList(paymentMethod);
        final PaymentClient paymentClient = this.paymentClient;
        final EncodedBody body = paymentClient.buildRequest(payment, options, paymentMethods, token, null);
        // The created task runs immediately on the calling thread.
        paymentFlow.createTask(paymentMethod, body).run();
    }

    @Override
    public void onStart() {
        handleCancel();
    }

    public static ProgressHelper getProgressHelper(final PayPalPaymentHandler handler) {
        return handler.processor;
    }

    /**
     * Assigns and returns the token, so callers can set it and use it in one expression.
     */
    public static String setToken(final PayPalPaymentHandler handler, final String token) {
        handler.token = token;
        return token;
    }

    public static void startPaymentOf(final PayPalPaymentHandler handler, final Payment payment,
                                      final PaymentOptions options, final UrlPrefixes urlPrefixes) {
        handler.startPayment(payment, options, urlPrefixes);
    }

    public static PaymentClient getPaymentClient(final PayPalPaymentHandler handler) {
        return handler.paymentClient;
    }

    public static String getAppVersionName(final Context context) {
        return getVersionName(context);
    }

    public static DisplayContext getDisplayContext(final PayPalPaymentHandler handler) {
        return handler.displayContext;
    }

    public static String getToken(final PayPalPaymentHandler handler) {
        return handler.token;
    }

    public static PaymentCallback getCallback(final PayPalPaymentHandler handler) {
        return handler.callback;
    }

    /**
     * Message strings used by position: 0 for the missing-callback-scheme error, 1 for the
     * version-lookup log, and 2 for the version fallback.
     */
    public static final String[] strings;

    // Decodes the XOR-masked message strings.
    static {
        final String[] encoded = {"", "", ""};
        final String[] decoded = new String[encoded.length];
        // Each string is decoded on its own. The key depends on the character position modulo 5,
        // and positions 1 and 4 share the default key because there is no case 1.
        for (int n = 0; n < encoded.length; n++) {
            final char[] chars = encoded[n].toCharArray();
            final int length = chars.length;
            for (int i = 0; i < length; i++) {
                final char key;
                switch (i % 5) {
                    case 0:
                        key = 66;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 59;
                        break;
                    default:
                        key = 122;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}
