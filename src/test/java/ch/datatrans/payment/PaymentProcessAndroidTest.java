package ch.datatrans.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A card payment with a saved card alias, set up as the app's upload screen sets it up, through the SDK's
 * own PaymentProcessAndroid. The SDK's server addresses are blank in this copy, so a payment cannot
 * reach its server.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentProcessAndroidTest {

    private final List<PaymentProcessState> states = new ArrayList<>();

    private PaymentProcessAndroid cardPayment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Payment payment = new Payment("1100012345", "4711", "CHF", 2590, null);
        AliasPaymentMethodCreditCard card = new AliasPaymentMethodCreditCard(PaymentMethodType.VISA, "70119122433810042",
                "424242xxxxxx4242", 2030, 12, ".");
        PaymentProcessAndroid process = new PaymentProcessAndroid(new DisplayContext(new ResourceProvider(), activity), payment, card);
        process.setTestingEnabled(false);
        process.getPaymentOptions().setCertificatePinning(true);
        process.getPaymentOptions().setAppCallbackScheme(activity.getPackageName() + ".dtpl");
        process.addStateListener(p -> states.add(p.getState()));
        return process;
    }

    @Test
    public void cardPaymentEndsInAnErrorTheAppShows() {
        PaymentProcessAndroid process = cardPayment();

        process.start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(PaymentProcessState.STARTED, PaymentProcessState.ERROR), states);
        assertTrue(String.valueOf(process.getException()), process.getException() instanceof SSLException);
    }

    @Test
    public void paymentCanceledWhileStartingEndsCanceled() {
        PaymentProcessAndroid process = cardPayment();
        process.addStateListener(p -> {
            if (p.getState() == PaymentProcessState.STARTED) {
                p.cancel();
            }
        });

        process.start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PaymentProcessState.CANCELED, process.getState());
        assertEquals(Arrays.asList(PaymentProcessState.STARTED, PaymentProcessState.CANCELED), states);
    }
}
