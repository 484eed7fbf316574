package ch.datatrans.payment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

import app.net.tls.RatioFormatter;

/**
 * This class wraps an existing WebViewClient.
 * It adds its own logic to it and delegates all method calls to its delegate.
 */
public class WebViewCallbackWrapper extends WebViewClient {

    public static final String decodedText;

    static {
        final char[] value = "".toCharArray();
        final int size = value.length;
        int n = 0;
        // XOR-decodes the obfuscated constant
        while (size > n) {
            value[n] ^= (new char[]{81, 20, 16, 75, 32}[n % 5]);
            n++;
        }
        decodedText = new String(value).intern();
    }

    public WebViewClient delegate;
    public final PaymentWebView host;
    public Handler handler;

    public String script;
    public int scriptMode;
    public int reloadDelay;
    public Timer timer;
    public String currentUrl;

    public WebView webView;

    public WebViewCallbackWrapper(final PaymentWebView host, final WebView webView) {
        this.host = host;
        this.webView = webView;
        handler = new Handler();
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        cancelTimer();
        webView.stopLoading();
        if (delegate != null) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onFormResubmission(final WebView view, final Message dontResend, final Message resend) {
        if (delegate != null) {
            delegate.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(final WebView view, final KeyEvent event) {
        return delegate != null && delegate.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        return delegate != null && delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onLoadResource(final WebView view, final String url) {
        if (delegate != null) {
            delegate.onLoadResource(view, url);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public synchronized void onPageFinished(final WebView view, final String url) {
        if (urlMatches(currentUrl, url)) {
            currentUrl = null;
            cancelTimer();
        }
        if (script != null) {
            final float density = webView.getContext().getResources().getDisplayMetrics().density;
            float mode = scriptMode;
            if (PaymentMethodType.controlFlag != 0) {
                mode = webView.getWidth() / density;
            }
            final String value = RatioFormatter.formatRatio(scriptMode, mode, script);
            webView.evaluateJavascript(value, null);
        }
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }
    }

    @Override
    public synchronized void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        currentUrl = url;
        rescheduleTimer();
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
        cancelTimer();
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        cancelTimer();
        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onScaleChanged(final WebView view, final float oldScale, final float newScale) {
        if (delegate != null) {
            delegate.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onTooManyRedirects(final WebView view, final Message dontResend, final Message resend) {
        if (delegate != null) {
            delegate.onTooManyRedirects(view, dontResend, resend);
        }
    }

    @Override
    public void onUnhandledKeyEvent(final WebView view, final KeyEvent event) {
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public void doUpdateVisitedHistory(final WebView view, final String url, final boolean isReload) {
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    public final void setDelegate(final WebViewClient delegate) {
        this.delegate = delegate;
    }

    public final WebViewClient getDelegate() {
        return delegate;
    }

    public final void scheduleReloadFor(final String url) {
        currentUrl = url;
        rescheduleTimer();
    }

    public final void setScript(final String script, int scriptMode) {
        this.script = script;
        this.scriptMode = scriptMode;
    }

    public final boolean urlMatches(final String pendingUrl, final String finishedUrl) {
        if (pendingUrl == null || finishedUrl == null) {
            return false;
        } else if (pendingUrl.equals(finishedUrl)) {
            return true;
        } else if (finishedUrl.startsWith(pendingUrl) && finishedUrl.charAt(pendingUrl.length()) == 35) {
            return true;
        }
        return false;
    }

    public final synchronized void setReloadDelay(final int delay) {
        reloadDelay = delay;
    }

    public final synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final synchronized void rescheduleTimer() {
        cancelTimer();
        if (reloadDelay > 0) {
            timer = new Timer();
            timer.schedule(new TimeoutTask(this), reloadDelay);
        }
    }
}
