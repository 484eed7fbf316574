/*
 * Task that, when executed, wraps itself in a ShowWebViewTask and posts that to the main looper.
 * This makes the controller, message, code and body it carries get used on the UI thread, not on
 * the thread that ran execute.
 */
package ch.datatrans.payment;

import android.os.Handler;
import android.os.Looper;

public class MainThreadDispatch extends LoggingTask {
    public final WebViewPaymentController dispatcher;
    public final String message;
    public final int code;
    public final EncodedBody task;

    public MainThreadDispatch(WebViewPaymentController dispatcher, String message, int code, EncodedBody task) {
        this.dispatcher = dispatcher;
        this.message = message;
        this.code = code;
        this.task = task;
    }

    @Override
    public void execute() {
        ShowWebViewTask task = new ShowWebViewTask(this);
        Handler uiThread = new Handler(Looper.getMainLooper());
        uiThread.post(task);
    }
}
