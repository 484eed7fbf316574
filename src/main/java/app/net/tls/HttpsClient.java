/*
 * Opens HTTPS connections that either send caller headers and read the reply, or upload a body,
 * and reads response streams into strings. installTrustManagers or installDefaultTrustManagers
 * builds the shared TlsSocketFactory, and later connections from openStream and postStream use it;
 * before that, each connection keeps its default factory. Between network steps the current
 * thread's interrupt flag is checked, so a cancelled worker stops with an InterruptedIOException.
 * The method, header names, cookie prefix, charset and message come from the table built in the
 * static initializer.
 */
package app.net.tls;

import app.TrustManagers;

import ch.datatrans.payment.PaymentMethod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;

public final class HttpsClient {
    /**
     * Read by index: 0 is the interrupt message, 1 the default charset name, 2 the cookie prefix,
     * 3 and 4 header names, and 5 the request method.
     */
    public static final String[] strings;
    /**
     * Null until initSocketFactory has run once.
     */
    public static TlsSocketFactory sslSocketFactory;

    public static void installTrustManagers(String caBundle) throws KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        initSocketFactory(TrustManagers.create(caBundle));
    }

    public static void installDefaultTrustManagers() throws KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
        initSocketFactory(TrustManagers.createDefault());
    }

    public static InputStream openStream(URL url, Map<String, String> headers) throws IOException {
        int guard = Preconditions2.guardFlag;
        checkInterrupted();
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        if (sslSocketFactory != null) {
            connection.setSSLSocketFactory(sslSocketFactory);
        }
        checkInterrupted();
        // While guardFlag is nonzero, only the first header is set, and the timeouts and final
        // interrupt check are skipped.
        Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
        configure:
        {
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                connection.setRequestProperty(entry.getKey(), entry.getValue());
                if (guard != 0) {
                    break configure;
                }
            }
            // Both limits are 30000 ms, which is 30 seconds each for connecting and for waiting on
            // data.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            checkInterrupted();
        }
        // This call runs the request, and it throws IOException when the connection fails or the
        // server answers with an HTTP error status.
        InputStream inputStream = connection.getInputStream();
        if (PaymentMethod.b) {
            guard++;
            Preconditions2.guardFlag = guard;
        }
        return inputStream;
    }

    public static InputStream postStream(URL url, String cookie, String contentType, byte[] body) throws IOException {
        int guard = Preconditions2.guardFlag;
        checkInterrupted();
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        if (sslSocketFactory != null) {
            connection.setSSLSocketFactory(sslSocketFactory);
        }
        checkInterrupted();
        connection.setRequestMethod(strings[5]);
        // The header at strings[4] carries contentType; a non-null cookie is sent under the header
        // at strings[3] with strings[2] in front.
        connection.setRequestProperty(strings[4], contentType);
        if (cookie != null) {
            connection.setRequestProperty(strings[3], strings[2] + cookie);
        }
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        // Output must be enabled before getOutputStream, or that call throws.
        connection.setDoOutput(true);
        checkInterrupted();
        OutputStream os = connection.getOutputStream();
        checkInterrupted();
        // The whole body goes out in one write; getInputStream below then waits for the response.
        os.write(body);
        os.flush();
        checkInterrupted();
        InputStream inputStream = connection.getInputStream();
        if (guard == 0) {
            return inputStream;
        }
        PaymentMethod.b = !PaymentMethod.b;
        return inputStream;
    }

    public static String readString(InputStream iStream) throws IOException {
        // Uses the charset name stored at strings[1].
        return readString(iStream, strings[1]);
    }

    /**
     * A null stream yields "" and nothing is closed. Otherwise it reads 1024-char chunks until
     * read returns -1 and checks for interrupts between chunks. It closes the stream on success
     * and on any failure, such as an unknown charset, and rethrows the original error.
     */
    public static String readString(InputStream iStream, String encoding) throws IOException {
        int guard = Preconditions2.guardFlag;
        checkInterrupted();
        if (iStream == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        char[] chars = new char[1024];
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(iStream, encoding));
            while (true) {
                int numChars = bufferedReader.read(chars);
                if (numChars == -1) {
                    break;
                }
                checkInterrupted();
                sw.write(chars, 0, numChars);
                // With guardFlag nonzero, only the first chunk's text is returned.
                if (guard != 0) {
                    return sw.toString();
                }
            }
        } catch (Throwable th) {
            iStream.close();
            throw th;
        }
        iStream.close();
        return sw.toString();
    }

    /**
     * isInterrupted does not clear the flag, so the thread stays marked after the exception.
     */
    public static void checkInterrupted() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException(strings[0]);
        }
    }

    /**
     * The field is assigned only after construction succeeds, so an SSLContext error leaves the
     * previous factory in use.
     */
    public static void initSocketFactory(TrustManager[] trustManagers) throws NoSuchAlgorithmException, KeyManagementException {
        sslSocketFactory = new TlsSocketFactory(trustManagers);
    }

    static {
        // Each round XORs a character with a key picked by its position mod 5: 64, 16, 95, 17, 97,
        // then repeating. For example, position 7 gives 7 mod 5 = 2, so key 95. State -1 fills
        // index 0, states 0 to 3 fill indices 1 to 4, and state 4 fills index 5 and ends the loop.
        String[] values = new String[6];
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
                chars[k] = (char) (chars[k] ^ (mod == 0 ? 64 : mod == 1 ? 16 : mod == 2 ? 95 : mod == 3 ? 17 : 97));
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
                    encoded = "";
                    index = 5;
                    state = 4;
                    break;
                case 4:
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
        strings = values;
    }
}
