/*
 * An SSLSocketFactory whose sockets come from an SSLContext set up with the caller's trust
 * managers and a new SecureRandom. Each createSocket overload asks that context's factory for a
 * socket, then passes it to wrapSocket with a hostname when one is known. wrapSocket puts every
 * SSLSocket inside a ProtocolFilteringSocket. Cipher-suite queries go straight to the delegate.
 */
package app.net.tls;

import app.StatusCallable;

import android.net.SSLCertificateSocketFactory;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Protocol name passed to SSLContext.getInstance by every constructor call.
     */
    public static final String protocolName;
    public SSLSocketFactory delegate;

    static {
        // Key cycle 17, 59, 29, 19, 124 by position mod 5.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int k = 0;
        // XOR-decodes the protocol name constant.
        while (k < length) {
            int mod = k % 5;
            chars[k] = (char) (chars[k] ^ (mod == 0 ? 17 : mod == 1 ? 59 : mod == 2 ? 29 : mod == 3 ? 19 : 124));
            k++;
        }
        protocolName = new String(chars).intern();
    }

    public TlsSocketFactory(TrustManager[] trustManagers) throws KeyManagementException, NoSuchAlgorithmException {
        // Throws NoSuchAlgorithmException if no provider supports protocolName.
        SSLContext sslContext = SSLContext.getInstance(protocolName);
        // The given trust managers decide which server certificate chains the context accepts.
        sslContext.init(null, trustManagers, new SecureRandom());
        this.delegate = sslContext.getSocketFactory();
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = this.delegate.createSocket(address, port, localAddress, localPort);
        // getHostName may do a reverse lookup when the address was created without a name.
        return wrapSocket(socket, address.getHostName());
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // An unconnected socket has no host yet, so it is wrapped without hostname setup.
        return wrapSocket(this.delegate.createSocket(), (String) null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return wrapSocket(this.delegate.createSocket(socket, host, port, autoClose), host);
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        return wrapSocket(this.delegate.createSocket(address, port), address.getHostName());
    }

    @Override
    public Socket createSocket(String address, int port, InetAddress localAddress, int localPort) throws IOException {
        return wrapSocket(this.delegate.createSocket(address, port, localAddress, localPort), address);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return wrapSocket(this.delegate.createSocket(host, port), host);
    }

    /**
     * Non-SSL sockets are returned unchanged. For SSL sockets, the wrapper is built first, so the
     * hostname is set on the wrapper rather than the raw socket. If the delegate is an
     * SSLCertificateSocketFactory, its setHostname call is used, which turns on SNI for that
     * socket; otherwise the wrapper's own setHostname is called.
     */
    public final Socket wrapSocket(Socket socket, @Nullable String hostname) {
        if (!(socket instanceof SSLSocket)) {
            return socket;
        }
        StatusCallable wrapped = new ProtocolFilteringSocket((SSLSocket) socket);
        if (hostname != null) {
            SSLSocketFactory factory = this.delegate;
            // With guardFlag nonzero, the wrapper's setHostname also runs after the platform call.
            if (factory instanceof SSLCertificateSocketFactory) {
                ((SSLCertificateSocketFactory) factory).setHostname(wrapped, hostname);
                if (Preconditions2.guardFlag != 0) {
                    wrapped.setHostname(hostname);
                }
            } else {
                wrapped.setHostname(hostname);
            }
        }
        return wrapped;
    }
}
