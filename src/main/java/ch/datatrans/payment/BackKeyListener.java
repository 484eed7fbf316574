/*
 * Key listener for a dialog: when cancelable is true, a back-key press dismisses the dialog and
 * cancels the owning session.
 */
package ch.datatrans.payment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {
	public final PaymentSession2 owner;
	public final boolean cancelable;
	public final Dialog dialog;

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Returning true consumes the back key, so the dialog's own back handling does not also
		// run. Other keys, or any key when not cancelable, return false and pass through.
		if (keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
			UiSafeActions.dismissDialog(dialog);
			owner.cancel();
			handled = true;
		}
		return handled;
	}

	public BackKeyListener(PaymentSession2 owner1, boolean cancelable, Dialog dialog) {
		owner = owner1;
		this.cancelable = cancelable;
		this.dialog = dialog;
	}
}
