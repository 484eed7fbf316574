/*
 * Timer task that, under the wrapper's lock, cancels the wrapper's timer and, only while a URL is
 * still current, posts an ErrorReportTask to the wrapper's handler.
 */
package ch.datatrans.payment;

import java.util.TimerTask;

public class TimeoutTask extends TimerTask {
    public final WebViewCallbackWrapper owner;

    public TimeoutTask(WebViewCallbackWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (this.owner) {
            this.owner.cancelTimer();
            if (this.owner.currentUrl != null) {
                ErrorReportTask reporter = new ErrorReportTask(this);
                this.owner.handler.post(reporter);
            }
        }
    }
}
