/*
 * Computes a keyed MAC over bytes or text. The algorithm name and the error message come from
 * strings decoded once at class load.
 */
package ch.datatrans.payment;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MacHelper {

	public static final String[] strings = { decode(""), decode("") };

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 42;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 24;
					break;
				case 3:
					key = 20;
					break;
				default:
					key = 109;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static byte[] hmac(byte[] key, byte[] data) {

		try {

			// The same algorithm name is used for both the key spec and the Mac instance, so init
			// accepts the key.
			SecretKeySpec signingKey = new SecretKeySpec(key, strings[1]);
			Mac mac = Mac.getInstance(strings[1]);
			mac.init(signingKey);

			return mac.doFinal(data);

		}
		catch (Exception e) {
			// Any checked failure, such as an unknown algorithm or a rejected key, is rethrown
			// unchecked, so callers need no throws clause.
			throw new RuntimeException(strings[0], e);
		}
	}

	public static byte[] hmacOf(byte[] key, String text) {
		// getBytes() uses the platform default charset, so the MAC of a text depends on that
		// encoding.
		return hmac(key, text.getBytes());
	}

}
