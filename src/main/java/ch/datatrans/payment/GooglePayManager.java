/*
 * Drives one Google Pay flow through a single static instance. create stores the new manager and
 * refuses another while one is live. createPaymentTask records the payment and returns the init
 * task, and openGooglePayActivity passes config, payment and test flag to GooglePayActivity. The
 * flow ends through completeSuccess, failWithCode or completeWithToken, each of which forwards to
 * the instance and then clears it, so a later completion throws until a new manager is created.
 * The static accessors let other classes of the package read and write the manager's fields.
 */
package ch.datatrans.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;

/**
 * Coordinates a Google Pay payment: starts the Google Pay activity and reports its result.
 */
public class GooglePayManager {
    public final Activity activity;
    public final PaymentClient callback;
    public final ProgressHelper eventListener;
    public final GooglePayConfig config;
    public final boolean testMode;
    public final PaymentCallbacks2 statusListener;
    public final ExecutorService executor;
    /**
     * Set only through setTransactionId; until then it is null and is passed as-is to the status
     * listener.
     */
    public String transactionId;
    /**
     * Holds the last task queued by startRequest so getPendingTask can return it.
     */
    public Runnable pendingTask;
    public Payment payment;
    /**
     * Static and holding an Activity, so it has to be cleared when a flow ends; the three
     * completion methods do this.
     */
    @SuppressLint("StaticFieldLeak")
    public static GooglePayManager instance;
    public static final String[] messages;

    static {
        messages = new String[] {
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
        };
    }

    // Decodes an XOR-masked constant.
    private static String decode(String masked) {
        // The mask repeats every five characters by index, and intern makes equal results share
        // one String instance.
        char[] chars = masked.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int remainder = index % 5;
            chars[index] = (char) (chars[index] ^ (remainder != 0 ? remainder != 1 ?
                    remainder != 2 ? remainder != 3 ? 23 : 43 : 46 : 112 : 58));
            index++;
        }
        return new String(chars).intern();
    }

    public static GooglePayManager create(
            @NonNull ExecutorService executorService,
            @NonNull Activity activity,
            @NonNull PaymentClient callback,
            @NonNull ProgressHelper helper,
            @Nullable GooglePayConfig config,
            boolean testMode,
            @NonNull PaymentCallbacks2 listener) {
        // Only one manager may be live at a time; setInstance is the one path that replaces it
        // without this check.
        if (instance != null) {
            throw new IllegalStateException(messages[0]);
        }

        GooglePayManager manager = new GooglePayManager(executorService, activity,
                callback, helper, config, testMode, listener);
        instance = manager;
        return instance;
    }

    public GooglePayManager(
            @NonNull ExecutorService executorService,
            @NonNull Activity activity,
            @NonNull PaymentClient callback,
            @NonNull ProgressHelper helper,
            @Nullable GooglePayConfig config,
            boolean testMode,
            @NonNull PaymentCallbacks2 listener) {
        this.executor = executorService;
        this.activity = activity;
        this.callback = callback;
        this.eventListener = helper;
        this.config = config;
        this.testMode = testMode;
        this.statusListener = listener;
    }

    @NonNull
    public Runnable createPaymentTask(@NonNull Payment payment) {
        // Stored because openGooglePayActivity reads it; opening the activity before this call
        // puts a null payment extra.
        this.payment = payment;
        return new GooglePayInitTask(this);
    }

    @NonNull
    public Runnable createResultTask() {
        return new GooglePayResultTask(this);
    }

    public static void completeSuccess() {
        // Throws IllegalStateException when no flow is live, for example when a result arrives a
        // second time.
        requireInstance();
        instance.notifySuccess();
        // Cleared only after notifying, so a listener that throws leaves the instance set.
        instance = null;
    }

    public static void failWithCode(int code) {
        requireInstance();
        instance.notifyError(code);
        instance = null;
    }

    public static void completeWithToken(@Nullable String token) {
        requireInstance();
        // The request runs on the executor after the static field is already cleared; the task is
        // built with this manager, not with the static field.
        instance.startRequest(token);
        instance = null;
    }

    public static void requireInstance() {
        if (instance == null) {
            throw new IllegalStateException(messages[1]);
        }
    }

    public final void notifySuccess() {
        statusListener.onCancel(transactionId);
    }

    public final void notifyError(int code) {
        // Wraps the code in a BusinessException tagged GOOGLE_PAY; transactionId may still be null
        // if it was never set.
        BusinessException exception = new BusinessException(messages[5], code,
                PaymentMethodType.GOOGLE_PAY);
        statusListener.onPaymentError(exception, transactionId);
    }

    public final void startRequest(@Nullable String token) {
        // Assigned before execute so getPendingTask returns the task even while it is running.
        pendingTask = new GooglePayRequestTask(this, token);
        executor.execute(pendingTask);
    }

    public final void openGooglePayActivity() {
        // The extras are keyed by entries of messages, so the activity must read them back with
        // the same keys.
        Intent intent = new Intent(activity, GooglePayActivity.class);
        intent.putExtra(messages[2], config);
        intent.putExtra(messages[4], payment);
        intent.putExtra(messages[3], testMode);
        activity.startActivity(intent);
    }

    @NonNull
    public final AliasPaymentMethod newAliasPaymentMethod() {
        return new AliasPaymentMethod(PaymentMethodType.GOOGLE_PAY, "");
    }

    public static Runnable getPendingTask(GooglePayManager manager) {
        return manager.pendingTask;
    }

    public static GooglePayConfig getConfig(GooglePayManager manager) {
        return manager.config;
    }

    public static String getTransactionId(GooglePayManager manager) {
        return manager.transactionId;
    }

    public static void openActivityFor(GooglePayManager manager) {
        manager.openGooglePayActivity();
    }

    public static AliasPaymentMethod createAliasMethod(GooglePayManager manager) {
        return manager.newAliasPaymentMethod();
    }

    public static PaymentCallbacks2 getStatusListener(GooglePayManager manager) {
        return manager.statusListener;
    }

    public static ProgressHelper getEventListener(GooglePayManager manager) {
        return manager.eventListener;
    }

    public static PaymentClient getCallback(GooglePayManager manager) {
        return manager.callback;
    }

    /**
     * Returns the value it set, so a caller can assign and use it in one expression.
     */
    public static String setTransactionId(GooglePayManager manager, String s) {
        manager.transactionId = s;
        return s;
    }

    /**
     * Replaces the live instance without the check that create applies.
     */
    public static GooglePayManager setInstance(GooglePayManager manager) {
        instance = manager;
        return manager;
    }

    public static Payment getPayment(GooglePayManager manager) {
        return manager.payment;
    }
}
