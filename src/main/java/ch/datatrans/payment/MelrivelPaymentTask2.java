/*
 * Starts a Melrivel payment on the calling thread. It shows progress and marks the controller as
 * paying with a result pending. It then asks the listener for a transaction ID and code and hands
 * the code to the Melrivel SDK with the controller as its callback. If sending fails, progress is
 * hidden and the error goes to the controller's callback with its error label.
 */
package ch.datatrans.payment;

import ch.melrivel.payment.sdk.Melrivel;

/**
 * Melrivel payment initialization logic. First requests a transaction ID and MELRIVEL code,
 * then hands the code to the MELRIVEL SDK.
 */
public class MelrivelPaymentTask2 implements Runnable {
    public final Payment payment;
    public final MelrivelProcessor controller;
    public static final String alreadyRunningMessage;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // XOR-masked constant
        while (index < length) {
            int remainder = index % 5;
            chars[index] = (char) (chars[index] ^ (remainder != 0 ? remainder != 1 ?
                    remainder != 2 ? remainder != 3 ? 4 : 7 : 31 : 46 : 100));
            index++;
        }
        alreadyRunningMessage = new String(chars).intern();
    }

    @Override
    public void run() {
        controller.tracker.showSafely();

        // A run while an earlier result is still pending is rejected with IllegalStateException,
        // which the catch below does not cover.
        if (controller.resultPending) {
            throw new IllegalStateException(alreadyRunningMessage);
        }

        controller.paying = true;
        controller.resultPending = true;
        try {
            StringPair result = controller.listener.sendPayment(payment,
                    PaymentMethodType.MELRIVEL, controller.options);
            // The first value of the pair is the transaction ID and the second is the code passed
            // to the SDK.
            controller.transactionId = result.getFirst();
            Melrivel melrivel = controller.melrivelClient;
            melrivel.payWithCode(result.getSecond(), controller, controller.activity);
        } catch (Exception throwable) {
            // Only paying is reset here; resultPending stays true.
            controller.paying = false;
            controller.tracker.hideSafely();
            controller.callback.onError(throwable, controller.errorLabel);
        }
    }

    public MelrivelPaymentTask2(MelrivelProcessor controller, Payment payment) {
        super();
        this.controller = controller;
        this.payment = payment;
    }
}
