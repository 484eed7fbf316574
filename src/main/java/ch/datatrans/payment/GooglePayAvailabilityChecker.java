/*
 * Asks Google Pay whether the device can pay by card and reports a boolean to the caller's
 * listener. buildIsReadyRequestJson extends the builder's base request with a single card payment
 * method, and isGooglePayAvailable sends it through a PaymentsClient. The answer arrives
 * asynchronously: GooglePayAvailabilityCallback reaches deliverResult through completeCheck. A
 * JSON error, a null request or an ApiException each lead to false.
 */
package ch.datatrans.payment;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayAvailabilityChecker {
    public final GooglePayRequestBuilder requestBuilder;
    public final Activity activity;
    public final boolean testEnvironment;

    /**
     * Entry 1 is the key for the allowed payment methods array, and entry 0 is the prefix for the
     * logged error status code.
     */
    public static final String[] strings = new String[]{
            decode(""),
            decode(""),
    };

    // XOR-decodes an obfuscated string with a repeating five-value key
    private static String decode(final String encoded) {
        // Uses the same XOR scheme as the other decode helpers, with its own five keys chosen by
        // index mod 5.
        final char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            final int position = index % 5;
            final int key = position == 0 ? 27 : position == 1 ? 102 : position == 2 ? 53 : position == 3 ? 121 : 93;
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    public GooglePayAvailabilityChecker(@NonNull final GooglePayConfig config, @NonNull final Activity activity,
                                        final boolean testEnvironment) {

        this.requestBuilder = new GooglePayRequestBuilder(config);
        this.activity = activity;
        this.testEnvironment = testEnvironment;
    }

    @NonNull
    public final JSONObject buildIsReadyRequestJson() throws JSONException {
        // The base request from the builder is extended in place and then returned.
        final JSONObject isReadyToPayJson = requestBuilder.createBaseRequest();
        final JSONArray allowedPaymentMethodsJson = new JSONArray();
        // Only the card method is added, so the array always holds exactly one entry.
        allowedPaymentMethodsJson.put(requestBuilder.createCardPaymentMethod());
        isReadyToPayJson.put(strings[1], allowedPaymentMethodsJson);
        return isReadyToPayJson;
    }

    /**
     * Provides a simple boolean callback if Google Pay is available.
     *
     * @param listener listener that is called once availability is determined.
     */
    public void isGooglePayAvailable(@NonNull final GooglePayAvailabilityListener listener) {
        try {
            final JSONObject isReadyToPayJson = buildIsReadyRequestJson();
            final IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString());

            // A null request is answered with false at once, without contacting the client.
            if (request == null) {
                listener.onGooglePayAvailable(false);
                return;
            }

            // A new client is created for each check, with the environment chosen by
            // testEnvironment.
            final PaymentsClient paymentsClient = requestBuilder.createPaymentsClient(activity, testEnvironment);
            final Task<Boolean> task = paymentsClient.isReadyToPay(request);
            // The listener is called later, when the task completes, and not within this method.
            task.addOnCompleteListener(new GooglePayAvailabilityCallback(this, listener));
        } catch (final JSONException e) {
            e.printStackTrace();
            listener.onGooglePayAvailable(false);
        }
    }

    public final void deliverResult(@NonNull final Task<Boolean> completedTask,
                                    @NonNull final GooglePayAvailabilityListener listener) {
        // Starts as false, so when getResult throws ApiException the listener hears "unavailable".
        Boolean result = false;

        try {
            result = completedTask.getResult(ApiException.class);
        } catch (final ApiException exception) {
            PaymentLogger.logErrorMessage(strings[0] + exception.getStatusCode() + "");
        }

        listener.onGooglePayAvailable(result);
    }

    // Called by the completion listener once the availability task has finished
    public static void completeCheck(GooglePayAvailabilityChecker checker, Task task,
                                     GooglePayAvailabilityListener listener) {
        // A static entry point for the completion callback; it forwards to the instance method.
        checker.deliverResult(task, listener);
    }
}
