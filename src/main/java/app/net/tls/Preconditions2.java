/*
 * Holds the shared guardFlag, which methods across this package read and openStream can change.
 * Also holds small checks that throw IllegalArgumentException with messages from a decoded table.
 * Each check returns at once for non-null input and builds its message only when it fails.
 */
package app.net.tls;

import ch.datatrans.payment.PaymentMethodType;

import java.util.Map;

public class Preconditions2 {
    public static int guardFlag;
    public static final String[] messages;

    public static void checkNotNull(Object reference, String property) {
        if (reference != null) return;
        throw new IllegalArgumentException(property + messages[0]);
    }

    public static void checkNotNullWithType(Object reference, String property, String type, PaymentMethodType methodType) {
        if (reference != null) return;
        // Joins property, type and methodType's name with messages[1] and messages[2] between
        // them; methodType is only touched on this failing path.
        throw new IllegalArgumentException(property + messages[1] + type + messages[2] + methodType.getName() + "");
    }

    /**
     * A null value leaves the map as it is, so an existing entry for key stays.
     */
    public static void putIfNotNull(String key, String value, Map<String, String> map) {
        if (value == null) {
            return;
        }
        map.put(key, value);
    }

    static {
        // Key cycle 51, 97, 92, 124, 34 by position mod 5. State -1 fills index 0, state 0 fills
        // index 1, and state 1 fills index 2 and ends the loop.
        String[] values = new String[3];
        String encoded = "";
        int state = -1;
        int index = 0;
        // Each round XOR-decodes one constant and stores it at the next index.
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int k = 0;
            while (k < length) {
                int mod = k % 5;
                chars[k] = (char) (chars[k] ^ (mod == 0 ? 51 : mod == 1 ? 97 : mod == 2 ? 92 : mod == 3 ? 124 : 34));
                k++;
            }
            String decoded = new String(chars).intern();
            switch (state) {
                case 0:
                    values[index] = decoded;
                    encoded = "";
                    index = 2;
                    state = 1;
                    break;
                case 1:
                    values[index] = decoded;
                    break decode;
                default:
                    values[index] = decoded;
                    encoded = "";
                    index = 1;
                    state = 0;
                    break;
            }
        }
        messages = values;
    }
}
