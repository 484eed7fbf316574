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
            WebViewCallbackWrapper.cancelTimerOf(this.owner);
            if (WebViewCallbackWrapper.getUrlOf(this.owner) != null) {
                WebErrorReporter reporter = new WebErrorReporter(this);
                WebViewCallbackWrapper.getHandlerOf(this.owner).post(reporter);
            }
        }
    }
}
