/*
 * Turns strings into upper-case hex MD5 digests.
 */
package com.obvibex.photoservice.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex of the MD5 digest of the string's UTF-8 bytes.
     */
    public static String md5(String input) {
        try {
            // A missing MD5 algorithm is rethrown as an unchecked exception, so callers need no
            // catch block.
            return hex(MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two upper-case hex digits per byte.
     */
    public static String hex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits that >> copies in: the byte 0xA7 (-89) shifts to -6,
            // which masks to 10 and gives 'A', and 0xA7 & 0xF gives '7'.
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0xF];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0xF];
        }
        return new String(chars);
    }
}
