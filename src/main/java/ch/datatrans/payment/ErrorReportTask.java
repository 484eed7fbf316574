/*
 * Runnable that reports an error through its TimeoutTask owner's owner, passing that owner's
 * webView, the code -8 and a decoded message, and logs a warning with the cause if the report
 * throws.
 */
package ch.datatrans.payment;

public class ErrorReportTask implements Runnable {
    public static final String[] STRINGS;

    static {
        // Each string is XOR-encoded with a five-value key cycled over its characters
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            while (i < chars.length) {
                int k = i % 5;
                int mask = k == 0 ? 112 : k == 1 ? 63 : k == 2 ? 63 : k == 3 ? 48 : 91;
                chars[i] = (char) (chars[i] ^ mask);
                i++;
            }
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    public final TimeoutTask owner;

    public ErrorReportTask(TimeoutTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Any Exception from the callback is caught and logged, so running this task never lets
        // that failure escape to the caller of run.
        try {
            owner.owner.onReceivedError(
                    owner.owner.webView, -8, STRINGS[1], "");
        } catch (Exception ex) {
            PaymentLogger.logWarningWithCause(STRINGS[0], ex);
        }
    }
}
