/*
 * Reports the manager's current transaction id and a Google Pay alias to the status listener
 * without a server call, using whatever id the manager holds when the task runs.
 */
package ch.datatrans.payment;

/**
 * Registers Google Pay as the alias of an alias request.
 */
public class GooglePayResultTask implements Runnable {
    public final GooglePayManager manager;

    public GooglePayResultTask(GooglePayManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        GooglePayManager.getStatusListener(manager)
                .onAliasCreated(GooglePayManager.getTransactionId(manager), GooglePayManager.createAliasMethod(manager));
    }
}
