/*
 * Joins lists of values per name into one form body, in the map's iteration order, with every
 * value written as its own pair. Names and values are URL-encoded in the given charset, so a space
 * becomes '+'.
 */
package app.net.tls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Writes parameters as an application/x-www-form-urlencoded body.
 */
public final class FormEncoder {

    public static String encode(Map<String, List<String>> parameters, String charset) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : parameters.entrySet()) {
            for (String value : entry.getValue()) {
                // '&' goes before every pair except the first, so {a: [1, 2], b: [null]} gives
                // a=1&a=2&b=. A name with an empty list adds nothing.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), charset)).append('=');
                if (value != null) {
                    body.append(URLEncoder.encode(value, charset));
                }
            }
        }
        return body.toString();
    }
}
