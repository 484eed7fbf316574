/*
 * LifecycleListener that ignores both start and stop while holding a reference to its
 * PaymentSession2 owner.
 */
package ch.datatrans.payment;

public class NoOpLifecycleAdapter implements LifecycleListener {
    public final PaymentSession2 owner;

    public NoOpLifecycleAdapter(PaymentSession2 owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // noop
    }

    @Override
    public void onStop() {
        // noop
    }
}
