/*
 * Manages the payment WebView's lifecycle. createWebView builds a full-size view with JavaScript
 * and zoom enabled and wires a new PaymentWebViewClient from the shared token stores, progress
 * helper and error listener. loadPage cancels that client, hides progress and removes the view on
 * the main thread. The view is stored only through setWebView, so removal needs both fields set;
 * removeWebView clears both, which lets destroy tell whether anything remains.
 */
package ch.datatrans.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

/** Creates and removes the web view used for payments. */
public class WebViewPaymentController {

    public static final String TAG = decode("");

    public final DisplayContext displayContext;
    public final ProgressHelper progressDialog;

    public final Collection<TokenStore> methods;
    public final ErrorListener callbacks;

    public PaymentWebView webView;
    public PaymentWebViewClient webViewClient;

    public WebViewPaymentController(@NonNull DisplayContext displayContext, @NonNull ProgressHelper progressDialog,
            @NonNull Collection<TokenStore> methods, @NonNull ErrorListener callbacks) {
        this.displayContext = displayContext;
        this.progressDialog = progressDialog;
        this.methods = methods;
        this.callbacks = callbacks;
    }

    public Runnable createTask(@NonNull EncodedBody body) {
        // Uses code 0 and a null description as the defaults.
        return createTask(body, 0, null);
    }

    public Runnable createTask(@NonNull EncodedBody body, int code, @Nullable String description) {
        return new MainThreadDispatch(this, description, code, body);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @NonNull
    public final PaymentWebView createWebView() {
        Activity activity = displayContext.getActivity();
        PaymentWebView view = new PaymentWebView(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.notifyProgress(40000);
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Zoom gestures stay enabled while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        // Each call replaces the stored client, so loadPage always cancels the client from the
        // most recent createWebView.
        webViewClient = new PaymentWebViewClient(methods, progressDialog, callbacks);
        view.setWebViewClient(webViewClient);
        view.setWebChromeClient(new WebChromeClient());
        return view;
    }

    /**
     * Stops loading and removes the web view, on the main thread.
     */
    public final void loadPage() {
        // The client is cancelled and progress hidden on the calling thread; only the view removal
        // moves to the main thread, because Android WebView calls must run there.
        webViewClient.cancel();
        progressDialog.hideSafely();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            removeWebView();
        } else {
            // Posting defers the removal, so when this is called off the main thread, both fields
            // are still set when the method returns.
            new Handler(Looper.getMainLooper()).post(new ParserRunnable(this));
        }
    }

    public final void removeWebView() {
        webView.stopLoading();
        displayContext.replaceWebView(webView);
        // Nulling both fields marks the controller as empty, so a later destroy skips the removal.
        webViewClient = null;
        webView = null;
    }

    public void destroy() {
        // Runs only if either field is set. Any exception from the removal, including one raised
        // when only one of the two fields is set, is logged as a warning instead of being
        // propagated.
        if (webView != null || webViewClient != null) {
            try {
                loadPage();
            } catch (Exception e) {
                PaymentLogger.logWarningWithCause(TAG, e);
            }
        }
    }

    /**
     * Returns the view it stores so the caller can use it in the same expression.
     */
    public static PaymentWebView setWebView(WebViewPaymentController controller, PaymentWebView webView) {
        controller.webView = webView;
        return webView;
    }

    public static void clearWebView(WebViewPaymentController controller) {
        controller.removeWebView();
    }

    public static ProgressHelper getProgressDialog(WebViewPaymentController controller) {
        return controller.progressDialog;
    }

    public static PaymentWebView getWebView(WebViewPaymentController controller) {
        return controller.webView;
    }

    public static PaymentWebView newWebView(WebViewPaymentController controller) {
        return controller.createWebView();
    }

    public static DisplayContext getDisplayContext(WebViewPaymentController controller) {
        return controller.displayContext;
    }

    /** Decodes a string stored XOR-encoded with a key that repeats every five characters. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
