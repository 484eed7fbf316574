/*
 * Dialog button handler that hands its PaymentSession2 to the static PaymentSession2.resumeOf on
 * every click, whatever button was pressed.
 */
package ch.datatrans.payment;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final PaymentSession2 owner;

    public CancelClickListener(PaymentSession2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaymentSession2.resumeOf(this.owner);
    }
}
