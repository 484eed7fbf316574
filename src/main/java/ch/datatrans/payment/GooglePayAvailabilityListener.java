/*
 * Receives a single yes-or-no answer on whether Google Pay can be used.
 */
package ch.datatrans.payment;

/**
 * Is told whether Google Pay can be used on this device.
 */
public interface GooglePayAvailabilityListener {
    void onGooglePayAvailable(boolean available);
}
