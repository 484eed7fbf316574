package ch.datatrans.payment;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra request fields a SwissBilling payment sends.
 */
public class SwissBillingPaymentInfo {
    public final Map<String, String> fields = new HashMap<>();

    public void fillMap(@NonNull Map<String, String> target) {
        target.putAll(fields);
    }
}
