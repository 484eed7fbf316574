package ch.datatrans.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

public final class ProgressHelper {

    public final Activity activity;
    public final CharSequence message;

    public boolean showing;
    public ProgressDialog dialog;

    public boolean visible;
    public int showCount;
    public Handler handler;

    public Runnable hideTask = new ProgressHideTask(this);
    public Runnable showTask = new ProgressShowTask(this);

    public ProgressHelper(final Activity activity, final CharSequence message) {
        this.message = message;
        this.activity = activity;
        handler = new Handler();
    }

    public void showSafely() {
        if (isActivityAlive()) {
            beginShow();
        }
    }

    public void hideSafely() {
        if (isActivityAlive()) {
            scheduleHide();
        }
    }

    public final boolean isActivityAlive() {
        final boolean destroyed = activity.isDestroyed();
        return PaymentMethodType.controlFlag != 0
                ? !activity.isChangingConfigurations() && !activity.isFinishing()
                : !destroyed;
    }

    public final synchronized void scheduleHide() {
        if (showCount > 0) {
            showCount = 0;
            visible = false;
            handler.postDelayed(hideTask, 300);
        }
    }

    public final synchronized void beginShow() {
        handler.removeCallbacks(hideTask);
        if (showCount == 0) {
            visible = true;
            handler.post(showTask);
        }
        showCount++;
    }

    public synchronized void dismiss() {
        if (dialog != null) {
            visible = false;
            dialog.dismiss();
        }
    }

    public final void show(final Context context, final CharSequence phrase) {
        dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(phrase);
        dialog.setCancelable(false);
        dialog.show();
    }

}
