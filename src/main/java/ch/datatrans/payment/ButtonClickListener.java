/*
 * Dialog button handler that cancels its PaymentSession2 on every click, whatever button was
 * pressed and whatever dialog it came from.
 */
package ch.datatrans.payment;

import android.content.DialogInterface;

public class ButtonClickListener implements DialogInterface.OnClickListener {
    public final PaymentSession2 owner;

    public ButtonClickListener(PaymentSession2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.cancel();
    }
}
