/*
 * Turns an up and a down value into text by computing down/up and bounding it, then passes that
 * text twice into a format string. The format and the text fragments come from the static
 * initializer.
 */
package app.net.tls;

public final class RatioFormatter {
    public static final String[] formatStrings;
    public static final String ratioFormat;

    /**
     * When up is positive, fragments 1, 0, 3 and 2 surround up, min(ratio, 0.5), ratio and
     * max(ratio, 1.5), and script follows fragment 4 when it is non-null. Example: up 2 and down 3
     * give ratio 1.5, a lower value of 0.5 and an upper value of 1.5. When up is zero, negative or
     * NaN, script is formatted unchanged.
     */
    public static String formatRatio(float up, float down, String script) {
        if (up > 0.0f) {
            float ratio = down / up;
            float maxRatio = Math.max(ratio, 1.5f);
            float minRatio = Math.min(ratio, 0.5f);
            String result = formatStrings[1] + up + formatStrings[0] + minRatio + formatStrings[3] + ratio + formatStrings[2] + maxRatio;
            if (script != null) {
                result = result + formatStrings[4] + script;
            }
            // The built text replaces script only while guardFlag is zero; otherwise the caller's
            // script is formatted.
            if (Preconditions2.guardFlag == 0) {
                script = result;
            }
        }
        return String.format(ratioFormat, script, script);
    }

    static {
        // Key cycle 42, 5, 65, 102, 57 by position mod 5. State 4 sets format and moves to -1,
        // which fills index 0, then states 0 to 3 fill indices 1 to 4.
        String[] values = new String[5];
        String format = null;
        int state = 4;
        int index = 0;
        String encoded = "";
        // The first round decodes the format, the following ones the parts in index order.
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int k = 0;
            while (k < length) {
                int mod = k % 5;
                chars[k] = (char) (chars[k] ^ (mod == 0 ? 42 : mod == 1 ? 5 : mod == 2 ? 65 : mod == 3 ? 102 : 57));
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
                    encoded = "";
                    index = 3;
                    state = 2;
                    break;
                case 2:
                    values[index] = decoded;
                    encoded = "";
                    index = 4;
                    state = 3;
                    break;
                case 3:
                    values[index] = decoded;
                    break decode;
                case 4:
                    format = decoded;
                    state = -1;
                    encoded = "";
                    break;
                default:
                    values[index] = decoded;
                    encoded = "";
                    index = 1;
                    state = 0;
                    break;
            }
        }
        ratioFormat = format;
        formatStrings = values;
    }
}
