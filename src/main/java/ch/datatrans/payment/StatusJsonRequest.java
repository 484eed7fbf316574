/*
 * Posts a transaction id and a token as two parameters to the session's init URL and returns an
 * object nested three levels deep in the JSON response. The id is sent with a fixed prefix, and
 * all parameter names and JSON keys come from the STRINGS table, which is filled at class load.
 * JSON failures become a TechnicalException, a FileNotFoundException becomes a BusinessException,
 * and other IOExceptions pass through.
 */
package ch.datatrans.payment;

import app.net.tls.HttpsClient;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Request that posts two parameters and reads a nested object from the JSON response. */
public class StatusJsonRequest implements ApiCall<JSONObject> {

    /** Strings stored XOR-encoded, decoded on class load. */
    public static final String[] STRINGS = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    public final PaymentClient client;
    public final String transactionId;
    public final String token;

    public StatusJsonRequest(PaymentClient client, String transactionId, String token) {
        this.client = client;
        this.transactionId = transactionId;
        this.token = token;
    }

    @Override
    public JSONObject execute() throws BusinessException, IOException {
        try {
            URL url = PaymentClient.getSession(client).buildInitUrl();
            // The prefix is joined directly with no separator, so the value sent is the prefix
            // followed immediately by the transaction id.
            String authId = STRINGS[2] + transactionId;
            PaymentLogger.logTrace(STRINGS[6] + url.toString() + STRINGS[10] + authId + STRINGS[0] + token);
            HashMap<String, String> params = new HashMap<>();
            params.put(STRINGS[8], authId);
            params.put(STRINGS[7], token);
            InputStream stream = HttpsClient.openStream(url, params);
            String responseString = PaymentClient.readStream(client, stream);
            // Each getJSONObject throws JSONException if its key is missing or its value is not an
            // object, so any break in the three-level path ends in the TechnicalException below.
            return new JSONObject(responseString).getJSONObject(STRINGS[1]).getJSONObject(STRINGS[9]).getJSONObject(STRINGS[5]);
        } catch (JSONException e) {
            throw new TechnicalException(STRINGS[3] + e.getMessage());
        } catch (FileNotFoundException e) {
            // The business error carries code -1 and no further detail.
            throw new BusinessException(STRINGS[4], -1, null);
        }
    }

    /** Decodes a string stored XOR-encoded with a key that repeats every five characters. */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 70;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
