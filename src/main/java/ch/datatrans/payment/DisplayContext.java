package ch.datatrans.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

/**
 * The context for the display of the Webview. Can be created with either a ViewGroup
 * or a Context.
 */
public class DisplayContext {

    public Context context;      // set by the ViewGroup and Context constructors
    public ViewGroup container;  // null unless created with a ViewGroup
    public IResourceProvider resourceProvider;
    public Activity currentActivity;
    public Dialog dialog;

    /**
     * Constructor taking the ViewGroup that hosts the Webview
     *
     * @param resourceProvider the provider of the needed resources
     * @param container        the ViewGroup that will host the Webview
     */
    public DisplayContext(IResourceProvider resourceProvider, ViewGroup container) {
        this(resourceProvider);
        if (container == null) {
            throw new IllegalArgumentException(getString(3));
        }
        this.container = container;
        this.context = container.getContext();
    }

    /**
     * Constructor taking a hosting context
     *
     * @param resourceProvider the provider of the needed resources
     * @param context          The hosting context
     */
    public DisplayContext(IResourceProvider resourceProvider, Context context) {
        this(resourceProvider);
        if (context == null) {
            throw new IllegalArgumentException(getString(4));
        }
        this.context = context;
    }

    public DisplayContext(IResourceProvider resourceProvider) {
        if (resourceProvider == null) {
            throw new IllegalArgumentException(getString(2));
        }
        this.resourceProvider = resourceProvider;
    }

    public void showWebView(WebView webView) {
        if (dialog != null) {
            dialog.setContentView(webView);
            dialog.show();
        } else {
            container.addView(webView);
        }
    }

    public void showDialog(PaymentSession2 paymentSession) {
        if (paymentSession == null) {
            throw new IllegalArgumentException(getString(1));
        }
        if (container == null) {
            dialog = new CancelableDialog(this, getActivity(), android.R.style.Theme, paymentSession);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    public Activity getActivity() {
        if (currentActivity == null && context instanceof Activity) {
            currentActivity = (Activity) context;
        }

        if (currentActivity == null) {
            throw new IllegalStateException(getString(0));
        }

        return currentActivity;
    }

    public void replaceWebView(WebView webView) {
        if (dialog != null) {
            UiSafeActions.dismissDialog(dialog);
        } else {
            UiSafeActions.removeViewAsync(webView, container);
        }
    }

    public Context getContext() {
        return context;
    }

    public IResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    /**
     * Sets the current activity of the application so that
     * it can be referenced e.g. at notification time.
     *
     * @param activity The current visible activity.
     */
    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    /**
     * Returns the lookup string at the given index.
     */
    private static String getString(int hashCode) {
        return lookupStrings[hashCode];
    }

    public static final String[] lookupStrings = new String[] {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
    };

    /**
     * Reverses the XOR masking of a lookup string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int position = i % 5;
            chars[i] = (char) (chars[i] ^ (position == 0 ? 32 : position == 1 ? 106 : position == 2 ? 51 : position == 3 ? 40 : 114));
        }
        return new String(chars).intern();
    }
}
