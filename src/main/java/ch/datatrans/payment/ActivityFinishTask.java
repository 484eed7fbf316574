/*
 * Runnable that tears down an ExternalProcessRelayActivity. It detaches the activity's handler and
 * timeout task, cancels the external process through ExternalProcessManager, and then finishes the
 * activity.
 */
package ch.datatrans.payment;

public class ActivityFinishTask implements Runnable {

    public final ExternalProcessRelayActivity activity;

    @Override public void run() {
        activity.handler = null;
        activity.timeoutTask = null;
        ExternalProcessManager.cancelExternal();
        activity.finish();
    }

    public ActivityFinishTask(final ExternalProcessRelayActivity externalProcessRelayActivity) {
        activity = externalProcessRelayActivity;
    }
}
