package ch.datatrans.payment;

/**
 * Shows the progress dialog, on the thread of the helper's handler, if it is still wanted.
 */
public class ProgressShowTask implements Runnable {

    public final ProgressHelper helper;

    public ProgressShowTask(ProgressHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        synchronized (helper) {
            if (helper.visible) {
                helper.show(helper.activity, helper.message);
            }
        }
    }
}
