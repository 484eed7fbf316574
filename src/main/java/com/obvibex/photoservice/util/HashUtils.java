/*
 * Computes message digests of a stream and returns them as hex text via StringUtils.
 */
package com.obvibex.photoservice.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    private static final int BUFFER_SIZE = 8 * 1024;

    public static byte[] getDigest(InputStream input, String algorithm) throws IOException {
        final MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name is rethrown unchecked, so callers only handle IOException.
            throw new RuntimeException(e);
        }
        final byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        // Reads to the end of the stream in 8 KB blocks, hashing only the bytes actually read; the
        // stream is left open for the caller to close.
        while ((read = input.read(buffer)) != -1) {
            digest.update(buffer, 0, read);
        }
        return digest.digest();
    }

    public static String getMd5(InputStream input) throws IOException {
        return StringUtils.hex(getDigest(input, "MD5"));
    }

    public static String getSha1(InputStream input) throws IOException {
        return StringUtils.hex(getDigest(input, "SHA-1"));
    }
}
