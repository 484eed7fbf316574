/*
 * Wraps an SSLSocket and removes every protocol in blockedProtocols from what is enabled. This
 * happens in the constructor, which passes the socket's current protocols back through the filter,
 * and on each later setEnabledProtocols call, so this wrapper never enables a blocked name. If
 * filtering leaves nothing, fallbackProtocol is enabled alone. Both constants are built once in
 * the static initializer.
 */
package app.net.tls;

import app.StatusCallable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLSocket;

public class ProtocolFilteringSocket extends StatusCallable {
    public static final String fallbackProtocol;
    public static final List<String> blockedProtocols;

    public ProtocolFilteringSocket(SSLSocket socket) {
        super(socket);
        setEnabledProtocols(socket.getEnabledProtocols());
    }

    /**
     * Gathers allowed names in a HashSet, so duplicates collapse and the result order need not
     * match the input. Example: with three entries of which two are blocked, only the third is
     * returned. If all three are blocked, or the input is empty, the set is empty and the result
     * is just fallbackProtocol. With guardFlag nonzero, the loop stops after the first entry and
     * isAllowed for it alone decides.
     */
    public final String[] filterProtocols(String[] protocols) {
        int guard = Preconditions2.guardFlag;
        Set<String> set = new HashSet<>();
        int length = protocols.length;
        int i = 0;
        boolean useFallback;
        while (true) {
            if (i < length) {
                String protocol = protocols[i];
                useFallback = isAllowed(protocol);
                if (guard != 0) {
                    break;
                }
                if (useFallback) {
                    set.add(protocol);
                }
                i++;
                continue;
            }
            useFallback = set.isEmpty();
            break;
        }
        if (useFallback) {
            set.add(fallbackProtocol);
        }
        return (String[]) set.toArray(new String[set.size()]);
    }

    /**
     * Linear scan with exact, case-sensitive equals; returns true when no blocked entry matches. A
     * null protocol throws NullPointerException because the list is not empty.
     */
    public final boolean isAllowed(String protocol) {
        int guard = Preconditions2.guardFlag;
        Iterator<String> it = blockedProtocols.iterator();
        while (true) {
            if (!it.hasNext()) {
                return true;
            }
            boolean matches = protocol.equals(it.next());
            if (guard != 0) {
                return matches;
            }
            if (matches) {
                return false;
            }
            if (guard != 0) {
                break;
            }
        }
        return true;
    }

    @Override
    public void setEnabledProtocols(String[] protocols) {
        // Every list set through this wrapper is filtered first, including later calls after
        // construction.
        super.setEnabledProtocols(filterProtocols(protocols));
    }

    static {
        // Both the fallback and the list use the key cycle 114, 30, 65, 97, 49 by position mod 5.
        char[] fallbackChars = "".toCharArray();
        int fallbackLength = fallbackChars.length;
        int j = 0;
        // XOR-decodes the constants: first the fallback protocol, then the blocked list in index order.
        while (j < fallbackLength) {
            int mod = j % 5;
            fallbackChars[j] = (char) (fallbackChars[j] ^ (mod == 0 ? 114 : mod == 1 ? 30 : mod == 2 ? 65 : mod == 3 ? 97 : 49));
            j++;
        }
        fallbackProtocol = new String(fallbackChars).intern();

        // State -1 fills index 0 and states 0 to 3 fill indices 1 to 4, with state 3 ending the
        // loop, so the list has five entries.
        String[] values = new String[5];
        int state = -1;
        String encoded = "";
        int index = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int k = 0;
            while (k < length) {
                int mod = k % 5;
                chars[k] = (char) (chars[k] ^ (mod == 0 ? 114 : mod == 1 ? 30 : mod == 2 ? 65 : mod == 3 ? 97 : 49));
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
                    index = 4;
                    encoded = "";
                    state = 3;
                    break;
                case 3:
                    values[index] = decoded;
                    break decode;
                default:
                    values[index] = decoded;
                    encoded = "";
                    state = 0;
                    index = 1;
                    break;
            }
        }
        // Arrays.asList returns a fixed-size list backed by values, and nothing else here keeps a
        // reference to values.
        blockedProtocols = Arrays.asList(values);
    }
}
