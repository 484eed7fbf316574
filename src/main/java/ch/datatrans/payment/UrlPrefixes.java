/*
 * Builds three URL prefixes, for success, cancel and error, once in the constructor, and tests
 * whether a URL starts with each of them. Every prefix comes from the same format template filled
 * with the domain, a server part chosen by the testing flag and a suffix for each outcome. A null
 * mobile domain falls back to a default from the static table.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("WeakerAccess")
public class UrlPrefixes {

    /**
     * Index 0 is the default domain, 1 the format template, 2 the testing server part and 3 the
     * non-testing one; indexes 4 to 6 are the success, cancel and error suffixes.
     */
    public static final String[] strings;

    public final String successPrefix;
    public final String cancelPrefix;
    public final String errorPrefix;

    static {
        final int[] key = {31, 36, 49, 107, 49};
        strings = new String[]{
                decode("", key),
                decode("", key),
                decode("", key),
                decode("", key),
                decode("", key),
                decode("", key),
                decode("", key)
        };
    }

    // XORs each character with the repeating key.
    private static String decode(final String value, final int[] key) {
        char[] chars = value.toCharArray();
        int index = 0;
        while (index < chars.length) {
            chars[index] ^= key[index % key.length];
            index++;
        }
        return new String(chars).intern();
    }

    public UrlPrefixes(@Nullable final String mobileDomain, final boolean testing) {
        this.successPrefix = buildPrefix(mobileDomain, testing, strings[4]);
        this.cancelPrefix = buildPrefix(mobileDomain, testing, strings[5]);
        this.errorPrefix = buildPrefix(mobileDomain, testing, strings[6]);
    }

    @NonNull
    public final String buildPrefix(
            @Nullable final String mobileDomain,
            final boolean testing,
            @NonNull final String urlSuffix
    ) {
        final String finalDomain = mobileDomain == null ? strings[0] : mobileDomain;
        final String server = testing ? strings[2] : strings[3];
        // The template takes three arguments in this order: domain, server, suffix.
        return String.format(strings[1], finalDomain, server, urlSuffix);
    }

    @NonNull
    public String getSuccessPrefix() {
        return successPrefix;
    }

    public boolean matchesSuccessPrefix(@NonNull final String url) {
        // This is a plain `startsWith`, so case must match exactly and any longer URL that begins
        // with the prefix matches.
        return url.startsWith(successPrefix);
    }

    @NonNull
    public String getCancelPrefix() {
        return cancelPrefix;
    }

    public boolean matchesCancelPrefix(@NonNull final String url) {
        return url.startsWith(cancelPrefix);
    }

    @NonNull
    public String getErrorPrefix() {
        return errorPrefix;
    }

    public boolean matchesErrorPrefix(@NonNull final String url) {
        return url.startsWith(errorPrefix);
    }

}
