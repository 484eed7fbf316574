package ch.datatrans.payment;

public class ShowWebViewTask implements Runnable {

    public static final String logMessage;

    static {
        final char[] value = "".toCharArray();
        final int size = value.length;
        int n = 0;
        // XOR-decodes the obfuscated constant
        while (size > n) {
            value[n] ^= (new char[]{48, 123, 58, 11, 29}[n % 5]);
            n++;
        }
        logMessage = new String(value).intern();
    }

    public final MainThreadDispatch request;

    public ShowWebViewTask(final MainThreadDispatch request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (WebViewPaymentController.getWebView(request.dispatcher) != null) {
            PaymentLogger.logInfo(logMessage);
            if (PaymentMethodType.controlFlag != 0) {
                WebViewPaymentController.setWebView(request.dispatcher, WebViewPaymentController.newWebView(request.dispatcher));
                WebViewPaymentController.getDisplayContext(request.dispatcher).showWebView(WebViewPaymentController.getWebView(request.dispatcher));
            }
        } else {
            WebViewPaymentController.setWebView(request.dispatcher, WebViewPaymentController.newWebView(request.dispatcher));
            WebViewPaymentController.getDisplayContext(request.dispatcher).showWebView(WebViewPaymentController.getWebView(request.dispatcher));
        }
        WebViewPaymentController.getWebView(request.dispatcher).notifyReceivedError(request.message, request.code);
        WebViewPaymentController.getWebView(request.dispatcher).postUrl(request.task.getContentType(), request.task.getContent());
    }

}
