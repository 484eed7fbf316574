/*
 * Builds the TrustManager arrays for TLS connections. create parses a bundle of X.509 certificates
 * into an in-memory key store, and createDefault passes null to use the platform's default store.
 * Both end in fromKeyStore, which uses the default TrustManagerFactory algorithm.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Trust managers for the payment server's connections: pinned to the certificates of a CA bundle, or the
 * platform's default ones.
 */
public final class TrustManagers {

    /** Trusts only the certificates in the given PEM bundle. */
    public static TrustManager[] create(String caBundle) throws KeyStoreException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            // Loading with a null stream and password sets up an empty store; without this,
            // setCertificateEntry throws because the store is not loaded.
            keyStore.load(null, null);
            int index = 0;
            // Each certificate is stored under its position as alias, so a bundle of three gives
            // aliases 0, 1 and 2. A bundle with no certificates leaves the store empty.
            for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(
                    new ByteArrayInputStream(caBundle.getBytes(StandardCharsets.US_ASCII)))) {
                keyStore.setCertificateEntry(Integer.toString(index++), certificate);
            }
        } catch (CertificateException | IOException e) {
            // Parse and read failures are rethrown as KeyStoreException, so callers handle the
            // same two exception types as fromKeyStore.
            throw new KeyStoreException(e);
        }
        return fromKeyStore(keyStore);
    }

    /** Trusts what the platform trusts. */
    public static TrustManager[] createDefault() throws KeyStoreException, NoSuchAlgorithmException {
        return fromKeyStore(null);
    }

    public static TrustManager[] fromKeyStore(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory use the platform's default trust store.
        factory.init(keyStore);
        return factory.getTrustManagers();
    }
}
