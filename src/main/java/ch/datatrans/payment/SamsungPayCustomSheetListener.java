/*
 * Listener for a Samsung Pay custom sheet transaction that keeps the sheet's total at a fixed
 * amount and forwards the outcome to a ResultCallback2. Whenever the card on the sheet changes, it
 * rewrites the amount box control with the stored amount and sends the updated sheet back through
 * the PaymentManager. A successful payment passes the returned token to onMessage, and a failure
 * logs the error code and passes it to onCode.
 */
package ch.datatrans.payment;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

public class SamsungPayCustomSheetListener implements PaymentManager.CustomSheetTransactionInfoListener {

    public final ResultCallback2 callback;
    public final PaymentManager manager;
    /**
     * Total shown on the sheet. It is fixed at construction and reapplied after every card change.
     */
    public final double amount;
    public final SamsungPayLauncher processor;

    @Override public void onCardInfoUpdated(final CardInfo cardInfo, final CustomSheet customSheet) {
        PaymentLogger.logTrace(strings[3]);
        // strings[2] names the control fetched from the sheet. The cast requires that control to
        // be an AmountBoxControl and fails with ClassCastException otherwise.
        AmountBoxControl amountBoxControl = (AmountBoxControl) customSheet.getSheetControl(strings[2]);
        double amount = this.amount;
        amountBoxControl.setAmountTotal(amount, strings[1]);
        // updateControl changes only the local sheet object, and updateSheet then hands the whole
        // sheet to the PaymentManager.
        customSheet.updateControl(amountBoxControl);
        PaymentManager manager = this.manager;
        manager.updateSheet(customSheet);
    }

    @Override public void onSuccess(final CustomSheetPaymentInfo customSheetPaymentInfo, final String token, final Bundle bundle) {
        // The payment info and bundle are not forwarded, and only the token string reaches the
        // callback.
        callback.onMessage(token);
    }

    @Override public void onFailure(final int errorCode, final Bundle bundle) {
        final StringBuilder sb = new StringBuilder();
        // The logged text is strings[0] followed by the decimal code. For example, code 5 appends
        // "5".
        PaymentLogger.logErrorMessage(sb.append(strings[0]).append(errorCode).toString());
        callback.onCode(errorCode);
    }

    public SamsungPayCustomSheetListener(final SamsungPayLauncher processor, final double amount,
             final PaymentManager paymentManager,
             final ResultCallback2 callback) {
        this.processor = processor;
        this.amount = amount;
        this.manager = paymentManager;
        this.callback = callback;
    }

    /**
     * Index 0 prefixes the failure log, 1 is the second argument of setAmountTotal, 2 names the
     * amount control, and 3 is the trace message.
     */
    public static final String[] strings;

    // Decodes the XOR-masked message strings.
    static {
        final String[] encoded = {"", "", "", ""};
        final String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            final char[] chars = encoded[n].toCharArray();
            final int length = chars.length;
            // Keys repeat every five characters, so character 7 uses the same key as character 2.
            for (int i = 0; i < length; i++) {
                final char key;
                switch (i % 5) {
                    case 0:
                        key = 55;
                        break;
                    case 1:
                        key = 61;
                        break;
                    case 2:
                        key = 114;
                        break;
                    case 3:
                        key = 1;
                        break;
                    default:
                        key = 13;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}
