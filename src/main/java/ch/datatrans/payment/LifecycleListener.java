/*
 * Contract with two callbacks, one for the start and one for the stop of a lifecycle.
 */
package ch.datatrans.payment;

public interface LifecycleListener {
    void onStart();
    void onStop();
}
