package ch.melrivel.payment.sdk;

/**
 * Is told how a hand-over to the Melrivel app ended.
 */
public interface PayResultListener {
    void onPayResult(MelrivelPayResult result);
}
