package ch.datatrans.payment;

public class ActivityFinishTask implements Runnable {

    public final ExternalProcessRelayActivity activity;

    @Override public void run() {
        ExternalProcessRelayActivity.setHandler(activity, null);
        ExternalProcessRelayActivity.setTimeoutTask(activity, null);
        ExternalProcessManager.cancelExternal();
        activity.finish();
    }

    public ActivityFinishTask(final ExternalProcessRelayActivity externalProcessRelayActivity) {
        activity = externalProcessRelayActivity;
    }
}
