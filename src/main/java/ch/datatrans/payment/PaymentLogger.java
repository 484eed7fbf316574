/*
 * Static logging helpers that write to android.util.Log under one tag, which the static block
 * builds when the class loads. The error, warning and debug helpers reach Log, while logTrace and
 * logInfo discard their message.
 */
package ch.datatrans.payment;

import android.util.Log;

public class PaymentLogger {
    public static final String tag;

    static {
        // XOR-masked constant
        char[] cs = "".toCharArray();
        // Each character is XORed with one of five constants chosen by its position modulo 5, and
        // the interned result becomes the tag for every Log call in this class.
        for (int i = 0; i < cs.length; i++) {
            switch (i % 5) {
                case 0:
                    cs[i] ^= 91;
                    break;
                case 1:
                    cs[i] ^= 35;
                    break;
                case 2:
                    cs[i] ^= 122;
                    break;
                case 3:
                    cs[i] ^= 111;
                    break;
                default:
                    cs[i] ^= 63;
                    break;
            }
        }
        tag = new String(cs).intern();
    }

    public static void logTrace(String message) {
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logDebug(String message) {
        Log.d(tag, message);
    }

    public static void logWarningWithCause(String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void logErrorMessage(String message) {
        Log.e(tag, message);
    }

    public static void logInfo(String message) {
    }

    public static void logWarningMessage(String message) {
        Log.w(tag, message);
    }
}
