/*
 * Runs one Google Pay payment sheet and reports its outcome to GooglePayManager. onCreate reads a
 * GooglePayConfig, a Payment and a test-environment flag from the launching intent and calls
 * startPayment. startPayment builds the request JSON through GooglePayRequestBuilder and passes
 * the loadPaymentData task to AutoResolveHelper under request code 111. The result comes back in
 * onActivityResult, which turns it into a token, a status code or a completion call before
 * finishing. The paymentStarted flag is kept in the saved instance state, so a recreated activity
 * does not open the sheet a second time.
 */
package ch.datatrans.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayActivity extends Activity {
    /**
     * extractToken uses entries 2 and 1 as the names of two nested objects, entry 4 as the token
     * field, and entries 3 and 0 as text placed before and after the token.
     */
    public static final String[] jsonKeys;
    public static final String paymentStartedKey;
    public static final String paymentExtraKey;
    public static final String testEnvironmentExtra;
    public static final String configExtraKey;

    /**
     * A new client is created on each startPayment call and kept in this field.
     */
    public PaymentsClient paymentsClient;
    /**
     * Set to true in startPayment and restored from the saved bundle in onCreate, which blocks a
     * second launch after recreation.
     */
    public boolean paymentStarted = false;

    static {
        // Each key is decoded once when the class loads, so onCreate and onSaveInstanceState read
        // and write the flag under the same key.
        paymentStartedKey = decode("");
        paymentExtraKey = decode("");
        testEnvironmentExtra = decode("");
        configExtraKey = decode("");
        jsonKeys = new String[]{
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
        };
    }

    // XOR-decodes an obfuscated string with a repeating five-value key
    private static String decode(final String encoded) {
        // Each char is XORed with a key chosen by its index mod 5; for example, index 7 gives
        // position 2 and key 57. The result is interned.
        final char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            final int position = index % 5;
            final int key = position == 0 ? 94 : position == 1 ? 40 : position == 2 ? 57 : position == 3 ? 98 : 79;
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    @Nullable
    public final String extractToken(@Nullable final String json) {
        try {
            // A malformed document or any missing key throws JSONException, which makes the method
            // return null.
            final JSONObject paymentMethodData = new JSONObject(json);
            final JSONObject response = paymentMethodData.getJSONObject(jsonKeys[2]);
            final JSONObject tokenizationData = response.getJSONObject(jsonKeys[1]);
            // The token value is wrapped between the prefix in entry 3 and the suffix in entry 0.
            return jsonKeys[3] + tokenizationData.getString(jsonKeys[4]) + jsonKeys[0];
        } catch (final JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void startPayment(@NonNull final Payment payment, @NonNull final GooglePayConfig config,
                                   final boolean testEnvironment) {

        try {
            final GooglePayRequestBuilder googlePayRequestBuilder = new GooglePayRequestBuilder(config);

            final JSONObject paymentDataRequestJson = googlePayRequestBuilder.createPaymentDataRequest(payment);
            // The request code 111 passed to resolveTask below must match the case that
            // onActivityResult checks.
            final PaymentDataRequest request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString());
            paymentsClient = googlePayRequestBuilder.createPaymentsClient(this, testEnvironment);
            // The flag is set before the sheet is launched, so a configuration change while the
            // sheet is open does not start it again.
            paymentStarted = true;
            if (request != null) {
                AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request), this, 111);
            }

        } catch (final JSONException e) {
            e.printStackTrace();
            // A failure to build the JSON is reported with code -1.
            GooglePayManager.failWithCode(-1);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The flag is read once; when it is zero, the success branch and the cancel branch each
        // finish right after reporting.
        final int flowFlag = PaymentMethodType.controlFlag;

        // Only request code 111 is processed; any other code just finishes the activity.
        switch (requestCode) {
            case 111:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // A missing PaymentData in the result intent is reported as code -1.
                        final PaymentData paymentData = PaymentData.getFromIntent(data);
                        if (paymentData == null) {
                            GooglePayManager.failWithCode(-1);
                            finish();
                            return;
                        } else {
                            // The token can be null when extraction fails, and it is passed on
                            // unchanged.
                            final String token = extractToken(paymentData.toJson());
                            GooglePayManager.completeWithToken(token);
                            if (flowFlag == 0) {
                                finish();
                                return;
                            }
                        }
                    case Activity.RESULT_CANCELED:
                        GooglePayManager.completeSuccess();
                        if (flowFlag == 0) {
                            finish();
                            return;
                        } else {
                            // Uses the status code carried in the result intent, or -1 when there
                            // is none.
                            final Status status = AutoResolveHelper.getStatusFromIntent(data);
                            GooglePayManager.failWithCode(status != null ? status.getStatusCode() : -1);
                            finish();
                            return;
                        }
                    case AutoResolveHelper.RESULT_ERROR:
                        final Status status = AutoResolveHelper.getStatusFromIntent(data);
                        // A result intent with no status is reported as -1.
                        final int statusCode = status != null ? status.getStatusCode() : -1;
                        GooglePayManager.failWithCode(statusCode);
                        finish();
                        return;
                    // Any other result code finishes without notifying the manager.
                    default:
                        finish();
                        return;
                }

            default:
                finish();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // After recreation, the saved flag stops startPayment from running again.
            paymentStarted = savedInstanceState.getBoolean(paymentStartedKey, false);
        }

        final GooglePayConfig config = getIntent().getParcelableExtra(configExtraKey);

        // With no config in the intent, nothing is started and the activity stays open.
        if (!paymentStarted && config != null) {
            final Payment payment = getIntent().getParcelableExtra(paymentExtraKey);
            // The test environment is the default when the extra is absent.
            final boolean testEnvironment = getIntent().getBooleanExtra(testEnvironmentExtra, true);
            startPayment(payment, config, testEnvironment);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must be saved here so that onCreate can restore it after the activity is recreated.
        outState.putBoolean(paymentStartedKey, paymentStarted);
    }
}
