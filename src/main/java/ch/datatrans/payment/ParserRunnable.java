/*
 * A Runnable that, when run, clears the web view of the given controller through
 * WebViewPaymentController.clearWebView.
 */
package ch.datatrans.payment;

public class ParserRunnable implements Runnable {

    public final WebViewPaymentController parser;

    public ParserRunnable(WebViewPaymentController parser) {
        this.parser = parser;
    }

    @Override
    public void run() {
        WebViewPaymentController.clearWebView(parser);
    }

}
