/*
 * Converts an HTML string to styled text, choosing the Html.fromHtml overload by platform version.
 */
package com.obvibex.libs.core.util;

import android.text.Html;
import android.text.Spanned;

import com.obvibex.photoservice.core.android.AndroidVersion;

public class CompatUtils {

    public static Spanned fromHtml(String htmlText) {
        // Null input is treated as empty text instead of being passed to the parser.
        if (htmlText == null)  {
            htmlText = "";
        }
        if (AndroidVersion.INSTANCE.isAtLeast7()) {
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(htmlText);
        }
    }
}
