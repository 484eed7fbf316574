/*
 * Static helpers that dismiss dialogs and progress indicators, schedule view removal on the main
 * thread, and log failures so that errors from these UI calls are logged instead of thrown.
 * Logging without an exception writes a warning plus a second fixed error line.
 */
package ch.datatrans.payment;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class UiSafeActions {
    public static final String[] messages = {decode(""), decode(""), decode(""), decode(""), decode("")};

    // Safe dialog dismissal
    public static void dismissDialog(Dialog dialog) {
        // An IllegalArgumentException is logged with messages[2] and no exception; any other
        // exception is logged with messages[3] and the exception itself.
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            logError(messages[2], null);
        } catch (Exception e) {
            logError(messages[3], e);
        }
    }

    // Post async remove
    public static void removeViewAsync(View view, ViewGroup container) {
        ViewRemover remover = new ViewRemover(container, view);
        // A Handler on the main Looper runs the ViewRemover later on the main thread, so this can
        // be called from any thread and returns before the view is removed.
        new Handler(Looper.getMainLooper()).post(remover);
    }

    // Safe progress dismissal
    public static void runSafely(ProgressHelper progressHelper) {
        // Same pattern as dismissDialog, using messages[0] for IllegalArgumentException and
        // messages[1] otherwise.
        try {
            progressHelper.dismiss();
        } catch (IllegalArgumentException e) {
            logError(messages[0], null);
        } catch (Exception e) {
            logError(messages[1], e);
        }
    }

    public static void logError(String displayMessage, Exception exception) {
        // A null exception is logged as a warning followed by messages[4] as an error; the method
        // returns there when PaymentMethodType.controlFlag is 0 and otherwise also reaches the
        // full error log.
        if (exception == null) {
            PaymentLogger.logWarningMessage(displayMessage);
            PaymentLogger.logErrorMessage(messages[4]);
            if (PaymentMethodType.controlFlag == 0) {
                return;
            }
        }
        PaymentLogger.logError(displayMessage, exception);
    }

    // Helper for error handling and logging
    public static void reportError(String displayMessage, Exception throwable) {
        logError(displayMessage, throwable);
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
                return 109;
            case 1:
                return 124;
            case 2:
                return 122;
            case 3:
                return 13;
            default:
                return 10;
        }
    }

}
