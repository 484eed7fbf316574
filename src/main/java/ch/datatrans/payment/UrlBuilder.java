/*
 * Builds the server endpoint URLs for each operation from a host template list chosen by test
 * mode, an optional custom base and fixed path segments. Every builder starts with getBaseUrl, so
 * a custom URL set through setCustomUrl replaces the template and its formatting for all
 * endpoints. The status and web view URLs use the app-redirect variant of the base and are
 * returned as strings; the rest are returned as URL objects.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlBuilder {
    public static final String baseUrl = decode("");

    public static final String[] productionUrls = {decode("")};
    public static final String[] testUrls = {decode("")};

    public static final String apiPath = decode("");

    public static final String[] paths = {
            /*0*/ decode(""),
            /*1*/ decode(""),
            /*2*/ decode(""),
            /*3*/ decode(""),
            /*4*/ decode(""),
            /*5*/ decode(""),
            /*6*/ decode(""),
            /*7*/ decode(""),
            /*8*/ decode(""),
            /*9*/ decode(""),
            /*10*/ decode(""),
            /*11*/ decode(""),
            /*12*/ decode(""),
            /*13*/ decode(""),
            /*14*/ decode("")
    };

    /**
     * Index into urls: rotateUrl advances it, getBaseUrl reads it, and it stays between 0 and
     * urls.length - 1.
     */
    public int urlIndex = 0;
    public String[] urls;
    public String customUrl;

    public UrlBuilder(boolean testMode) {
        urls = testMode ? testUrls : productionUrls;
    }

    @NonNull
    public URL buildSettleUrl() throws MalformedURLException {
        return new URL(getBaseUrl(false) + baseUrl + paths[1]);
    }

    @NonNull
    public URL buildRefundUrl() throws MalformedURLException {
        return new URL(getBaseUrl(false) + baseUrl + paths[4]);
    }

    @NonNull
    public URL buildCancelUrl() throws MalformedURLException {
        return new URL(getBaseUrl(false) + baseUrl + paths[5]);
    }

    @NonNull
    public URL buildTransactionUrl() throws MalformedURLException {
        return new URL(getBaseUrl(false) + baseUrl + paths[6]);
    }

    @NonNull
    public URL buildInitUrl() throws MalformedURLException {
        // Unlike the other URL builders, the init URL puts no shared prefix between the base and
        // its path.
        return new URL(getBaseUrl(false) + paths[7]);
    }

    @NonNull
    public URL buildCheckUrl() throws MalformedURLException {
        return new URL(getBaseUrl(false) + apiPath + paths[0]);
    }

    @NonNull
    public URL buildSecureUrl() throws MalformedURLException {
        return new URL(getBaseUrl(false) + apiPath + paths[12]);
    }

    @NonNull
    public URL buildCaptureUrl() throws MalformedURLException {
        return new URL(getBaseUrl(false) + baseUrl + paths[13]);
    }

    @NonNull
    public URL buildAuthorizeUrl(boolean alternatePath) throws MalformedURLException {
        // AuthorizeRequest passes its test mode flag here, so true selects paths[9] and false
        // selects paths[8].
        String path = alternatePath ? paths[9] : paths[8];
        return new URL(getBaseUrl(false) + baseUrl + path);
    }

    @NonNull
    public String buildStatusUrl() {
        return getBaseUrl(true) + baseUrl + paths[14];
    }

    @NonNull
    public String buildWebViewUrl(boolean isGooglePay) {
        String path = isGooglePay ? paths[10] : paths[11];
        String queryString = "";
        return getBaseUrl(true) + path + queryString;
    }

    @NonNull
    public final String getBaseUrl(boolean appRedirect) {
        // A custom URL is returned as it is, ignoring both the template list and the appRedirect
        // choice.
        if (customUrl != null) return customUrl;
        String path = appRedirect ? paths[3] : paths[2];
        // The selected template is a format string that receives the chosen path segment, paths[3]
        // for app redirects and paths[2] otherwise.
        return String.format(urls[urlIndex], path);
    }

    public void rotateUrl() {
        // Pre-increments and then wraps with modulo: with three templates, index 2 becomes 3 % 3 =
        // 0. Both lists shown hold one template each, so the index stays 0.
        urlIndex = ++urlIndex % urls.length;
    }

    public void setCustomUrl(@Nullable String customUrl) {
        this.customUrl = customUrl;
    }

    /** Decodes a string stored XOR-encoded with a key that repeats every five characters. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
