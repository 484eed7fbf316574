package ch.datatrans.payment;

/**
 * Base for Runnables whose work goes in execute(); run calls it and turns any Exception into a
 * warning log built from a decoded prefix plus the exception's localized message, so subclasses
 * need no try block of their own.
 */
public abstract class LoggingTask implements Runnable {
    public static final String logPrefix;

    static {
        // The prefix is XOR-encoded with a five-value key cycled over its characters
        char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) {
            int k = i % 5;
            int mask = k == 0 ? 14 : k == 1 ? 107 : k == 2 ? 71 : k == 3 ? 25 : 93;
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        }
        logPrefix = new String(chars).intern();
    }

    public abstract void execute();

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception ex) {
            PaymentLogger.logWarningMessage(logPrefix + ex.getLocalizedMessage());
        }
    }
}
