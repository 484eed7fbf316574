package ch.datatrans.payment;

import android.app.Dialog;
import android.content.Context;

/**
 * A {@link android.app.Dialog} that cancels the payment session when the back button is pressed.
 */
public class CancelableDialog extends Dialog {

	public final DisplayContext context;
	public final PaymentSession2 presenter;

	public CancelableDialog(DisplayContext context, Context androidContext, int themeResId,
		PaymentSession2 presenter) {
		super(androidContext, themeResId);
		this.context = context;
		this.presenter = presenter;
	}

	@Override
	public void onBackPressed() {
		presenter.cancel();
	}

}
