/*
 * Runnable that removes one child view from its parent when run and reports failures through
 * UiSafeActions instead of throwing; UiSafeActions posts it to the main thread.
 */
package ch.datatrans.payment;

import android.view.View;
import android.view.ViewGroup;

public final class ViewRemover implements Runnable {
    public final ViewGroup parent;
    public final View child;

    public static final String[] messages = {decode(""), decode("")};

    @Override
    public void run() {
        try {
            parent.removeView(child);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException is reported with messages[1] and no exception, which
            // UiSafeActions logs as a warning; other exceptions are reported with messages[0] and
            // the exception.
            UiSafeActions.reportError(messages[1], null);
        } catch (Exception e) {
            UiSafeActions.reportError(messages[0], e);
        }
    }

    public ViewRemover(ViewGroup parent, View child) {
        this.parent = parent;
        this.child = child;
    }

    // Strings are stored XOR-encoded with a five-step key and decoded at class load
    private static String decode(String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            chars[index] ^= keyAt(index);
            index++;
        }
        return new String(chars).intern();
    }

    private static int keyAt(int position) {
        switch (position % 5) {
            case 0:
            // Positions 0 and 1 of each five-character cycle share the same key.
            case 1:
                return 30;
            case 2:
                return 52;
            case 3:
                return 58;
            default:
                return 12;
        }
    }
}
