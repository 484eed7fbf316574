/*
 * WebView that installs a WebViewCallbackWrapper as its real client and routes client get and set
 * calls through it, so a caller's client becomes the wrapper's delegate. Loading a URL that starts
 * with either of the two urlPrefixes schedules a reload for that URL on the wrapper. stopLoading
 * cancels the wrapper's timer before the normal stop.
 */
package ch.datatrans.payment;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView whose client calls are routed through a {@link WebViewCallbackWrapper}.
 */
public final class PaymentWebView extends WebView {
    /**
     * Two prefixes built once by the static block when the class loads; isPaymentUrl accepts a URL
     * that starts with either one.
     */
    public static final String[] urlPrefixes;

    public WebViewCallbackWrapper client;

    static {
        // XOR-masked constants
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            // Each character is XORed with one of five constants picked by its position modulo 5,
            // and the string is interned.
            char[] cs = encoded[n].toCharArray();
            for (int i = 0; i < cs.length; i++) {
                switch (i % 5) {
                    case 0:
                        cs[i] ^= 3;
                        break;
                    case 1:
                        cs[i] ^= 1;
                        break;
                    case 2:
                        cs[i] ^= 30;
                        break;
                    case 3:
                        cs[i] ^= 54;
                        break;
                    default:
                        cs[i] ^= 14;
                        break;
                }
            }
            decoded[n] = new String(cs).intern();
        }
        urlPrefixes = decoded;
    }

    public PaymentWebView(Context context) {
        super(context);
        // The wrapper is installed through super because the overridden setWebViewClient would
        // only set a delegate; the client field is assigned in the same step, since every override
        // reads it.
        super.setWebViewClient(client = new WebViewCallbackWrapper(this, this));
    }

    @Override
    public void loadUrl(String url) {
        // The reload is scheduled before the load starts; a null URL is never a payment URL and is
        // passed straight to WebView.
        if (isPaymentUrl(url)) this.client.scheduleReloadFor(url);
        super.loadUrl(url);
    }

    @Override
    public void stopLoading() {
        this.client.cancelTimer();
        super.stopLoading();
    }

    public static boolean isPaymentUrl(String url) {
        return url != null && (url.startsWith(urlPrefixes[1]) || url.startsWith(urlPrefixes[0]));
    }

    public void notifyProgress(int reloadDelay) {
        // Only stores the reload delay on the wrapper; no load is started here.
        this.client.setReloadDelay(reloadDelay);
    }

    public void notifyReceivedError(String url, int code) {
        this.client.setScript(url, code);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The wrapper is never replaced: the given client becomes its delegate, and
        // getWebViewClient returns that delegate, not the wrapper.
        this.client.setDelegate(client);
    }

    @Override
    public WebViewClient getWebViewClient() {
        return this.client.getDelegate();
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String failUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, failUrl);
    }
}
