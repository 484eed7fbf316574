/*
 * Callback contract taking either an integer code or a text message.
 */
package ch.datatrans.payment;

public interface ResultCallback2 {
    void onCode(int code);

    void onMessage(String message);
}
