/*
 * Kept as one lazily created instance whose construction also makes sure the key pair exists.
 * Encryption uses the certificate's public key and decryption the private key entry, both looked
 * up by alias in a keystore that is loaded once and cached. encryptString and decryptString are
 * synchronized on the instance. Any failure is printed and answered with the input string
 * unchanged rather than thrown.
 */
package com.obvibex.photoservice.util;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.ProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.security.auth.x500.X500Principal;

/**
 * Encrypts and decrypts strings with an RSA key pair held in the Android keystore under a fixed
 * alias. The pair is created on first use.
 */
public class EncryptionUtils {

    private static final String KEYSTORE_NAME = "AndroidKeyStore";
    private static final String ENCRYPTION_ALGORITHM_RSA_ECB = "RSA/ECB/PKCS1Padding";
    /**
     * 365 days in milliseconds; the certificate lasts 100 of these.
     */
    private static final long ONE_YEAR_IN_MILLIS = 31536000000L;
    private static EncryptionUtils instance = null;
    private static final String keyAlias = "obvibex_photo_service_key_alias";
    private static final String UTF8 = "UTF-8";
    /**
     * Characters per encrypted chunk: at most 200 UTF-8 bytes, within one PKCS1 block of the key.
     */
    private static final int CHUNK_LENGTH = 50;

    private KeyStore mKeyStore;

    private EncryptionUtils() {
    }

    /**
     * Returns the instance whether or not key creation succeeded; creation is attempted only on
     * the first call.
     */
    public static synchronized EncryptionUtils getInstance() {
        if (instance == null) {
            instance = new EncryptionUtils();
            boolean createRes = instance.createKeyIfRequired();
            if (createRes) {
                return instance;
            }
        } else {
            return instance;
        }
        return instance;
    }

    private boolean createKeyIfRequired(){
        boolean res;
        try {
            // The pair is generated only when the alias is absent or has no entry, so existing
            // keys, and data encrypted with them, are kept.
            if (getKeyStore().containsAlias(keyAlias) && getKeyStore().getEntry(keyAlias, null) != null) {
                res = true;
            } else {
                long timeMillis = System.currentTimeMillis();
                Date notBefore = new Date(timeMillis);
                // Certificate validity runs from now to 100 years of 365 days later.
                Date notAfter = new Date(timeMillis + 100 * ONE_YEAR_IN_MILLIS);

                final KeyPairGenerator keyGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_NAME);

                keyGen.initialize(new KeyGenParameterSpec.Builder(
                        keyAlias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setCertificateSubject(new X500Principal("CN=Obvibex"))
                        .setCertificateNotBefore(notBefore)
                        .setCertificateNotAfter(notAfter)
                        .setCertificateSerialNumber(BigInteger.ONE)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build());
                keyGen.generateKeyPair();
                res = true;
            }
        } catch (NoSuchProviderException | ProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | KeyStoreException | IllegalStateException | UnrecoverableEntryException | UnsupportedOperationException | NullPointerException e) {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    private synchronized KeyStore getKeyStore() throws SecurityException {
        if (mKeyStore == null) {
            try {
                mKeyStore = KeyStore.getInstance(KEYSTORE_NAME);
                // A null parameter loads the Android keystore without a password; on failure the
                // exception is printed and the field is returned as it stands.
                mKeyStore.load(null);
            } catch (NoSuchAlgorithmException | KeyStoreException | CertificateException | IOException e) {
                e.printStackTrace();
            }
        }
        return mKeyStore;
    }

    private synchronized String decryptShortString(String encrypted) {
        // Starts as the input, so any failure below returns the chunk unchanged.
        String decoded = encrypted;

        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) getKeyStore().getEntry(keyAlias, null);
            Cipher output = Cipher.getInstance(ENCRYPTION_ALGORITHM_RSA_ECB);
            output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());

            CipherInputStream cipherInputStream = new CipherInputStream(
                    new BufferedInputStream(new ByteArrayInputStream(Base64.decode(encrypted, Base64.NO_WRAP))), output);
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;
            // The cipher stream yields plaintext byte by byte until -1; the bytes are collected
            // first so the UTF-8 decoding sees the whole chunk at once.
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            }

            byte[] bytes = new byte[values.size()];
            for (int encryptionStep_i = 0; encryptionStep_i < bytes.length; encryptionStep_i++) {
                bytes[encryptionStep_i] = values.get(encryptionStep_i);
            }

            String result = new String(bytes, 0, bytes.length, UTF8);
            cipherInputStream.close();
            decoded = result;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return decoded;
    }

    public synchronized String decryptString(String encrypted) {
        String encWithSpaces = "";
        // \Q|\E quotes the pipe so split treats it as a literal separator rather than regex
        // alternation; each piece is decrypted on its own and the results are concatenated.
        for (String enc : encrypted.split("\\Q|\\E")) {
            encWithSpaces += decryptShortString(enc);
        }
        return encWithSpaces;
    }

    /**
     * The counterpart of decryptString: the text is encrypted with the pair's public key in chunks
     * short enough for one RSA block, each Base64-encoded, joined by '|'. Any failure yields the
     * input unchanged, as decryption does.
     */
    public synchronized String encryptString(String plain) {
        try {
            PublicKey publicKey = getKeyStore().getCertificate(keyAlias).getPublicKey();
            StringBuilder encrypted = new StringBuilder();
            // Walks the string in steps of at most CHUNK_LENGTH chars; an empty string runs no
            // step and yields an empty result.
            for (int start = 0, end; start < plain.length(); start = end) {
                end = Math.min(plain.length(), start + CHUNK_LENGTH);
                // A chunk must not end between the two halves of a surrogate pair, or getBytes
                // would encode each lone half as a replacement byte. If the last char is a high
                // surrogate, the chunk shrinks by one and that char starts the next chunk.
                if (end < plain.length() && Character.isHighSurrogate(plain.charAt(end - 1))) {
                    end--;
                }
                // A fresh cipher is made for each chunk; for example, 120 chars give chunks of 50,
                // 50 and 20, producing three Base64 pieces joined as a|b|c.
                Cipher input = Cipher.getInstance(ENCRYPTION_ALGORITHM_RSA_ECB);
                input.init(Cipher.ENCRYPT_MODE, publicKey);
                byte[] chunk = plain.substring(start, end).getBytes(UTF8);
                if (encrypted.length() > 0) {
                    encrypted.append('|');
                }
                encrypted.append(Base64.encodeToString(input.doFinal(chunk), Base64.NO_WRAP));
            }
            return encrypted.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return plain;
        }
    }
}
