/*
 * Watches a payment WebView's navigation. Each loaded resource and started page URL is offered to
 * the TokenStore handlers, and the first handler whose check accepts it stores the URL, after
 * which loading stops. The cancelled flag records whether that handler holds the URL, and while
 * set it silences later page starts and load errors. Progress is shown while an unclaimed payment
 * URL loads and hidden on finish, on a match, or on a load or SSL error; both kinds of error go to
 * the ErrorListener.
 */
package ch.datatrans.payment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import java.util.Collection;

import javax.net.ssl.SSLException;

public class PaymentWebViewClient extends WebViewClient {

    public final Collection<TokenStore> handlers;
    public final ProgressHelper session;
    public boolean cancelled;
    public final ErrorListener errorReporter;

    public PaymentWebViewClient(@NonNull Collection<TokenStore> handlers, @NonNull ProgressHelper session, @NonNull ErrorListener errorReporter) {
        this.handlers = handlers;
        this.session = session;
        this.errorReporter = errorReporter;
    }

    /**
     * Synchronized so the flag is written under the same lock the callbacks read it under.
     */
    public synchronized void cancel() {
        cancelled = true;
    }

    /**
     * Returns true at the first accepting handler, after hiding progress and storing the URL.
     * Callers hold the lock, and cancelled is overwritten on every match, so a later match can
     * clear it again.
     */
    public final boolean shouldBlockUrl(@NonNull String url) {
        for (TokenStore handler : handlers) {
            if (handler.check(url)) {
                session.hideSafely();
                handler.store(url);
                cancelled = handler.contains(url);
                PaymentLogger.logTrace(messages[10] + (cancelled ? messages[9] : "") + messages[8] + url);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        synchronized (this) {
            if(shouldBlockUrl(url)) {
                // A claimed resource stops the whole page, not just that resource.
                webView.stopLoading();
            } else {
                super.onLoadResource(webView, url);
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        PaymentLogger.logTrace(messages[1] + cancelled + messages[0] + url);
        synchronized (this) {
            if(PaymentWebView.isPaymentUrl(url) && !cancelled) {
                session.hideSafely();
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        PaymentLogger.logTrace(messages[2] + cancelled + messages[0] + url);
        synchronized (this) {
            // Once set, page starts do nothing: progress is neither shown nor is loading stopped.
            if(cancelled) {
                return;
            }

            // shouldBlockUrl runs first and may itself hide progress, store the URL and set
            // cancelled; a non-payment URL that no handler claims is also stopped.
            if(!shouldBlockUrl(url) && PaymentWebView.isPaymentUrl(url)) {
                session.showSafely();
            } else {
                webView.stopLoading();
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failedUrl) {
        PaymentLogger.logTrace(messages[4] + failedUrl + messages[6] + errorCode + messages[3] + description);

        synchronized (this) {
            if (cancelled) {
                return;
            }

            session.hideSafely();
            // The fixed replacement URL is loaded before the error is reported, so the failed page
            // is not left on screen.
            webView.loadUrl(messages[5]);

            // A failed SSL handshake becomes an SSLException, and any other error code becomes a
            // PaymentException.
            errorReporter.onError(errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE ? new SSLException(description) : new PaymentException(description));
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        session.hideSafely();
        // Cancelling rejects the certificate, and unlike load errors this happens even when
        // cancelled is set.
        handler.cancel();

        SSLException exception = new SSLException(messages[7] + error.toString());
        errorReporter.onError(exception);
    }

    /**
     * Log text fragments, indexed by the callbacks above and filled once by the static block.
     */
    public static final String[] messages;

    // Each message is stored XOR-obfuscated and decoded once when the class loads.
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", ""};
        messages = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int index = j % 5;
                chars[j] = (char) (chars[j] ^ (index != 0 ? index != 1 ? index != 2 ? index != 3 ? 36 : 70 : 65 : 103 : 71));
            }
            messages[i] = new String(chars).intern();
        }
    }
}
