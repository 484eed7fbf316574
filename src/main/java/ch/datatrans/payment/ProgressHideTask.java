package ch.datatrans.payment;

/**
 * Dismisses the progress dialog unless it was wanted again in the meantime.
 */
public class ProgressHideTask implements Runnable {

    public final ProgressHelper helper;

    public ProgressHideTask(ProgressHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        synchronized (helper) {
            if (!helper.visible) {
                helper.dismiss();
            }
        }
    }
}
