/*
 * Runs payments and alias registrations through the Melrivel SDK and turns its pay results into
 * callbacks. Task factories clear the pending alias and return runnables that do the work; the SDK
 * then calls onPayResult, which hides progress and either finishes the payment or reports an error
 * to the PaymentErrorCallback. The paying flag decides whether success hands over the pending
 * alias directly or schedules a follow-up task on the executor.
 */
package ch.datatrans.payment;

import android.app.Activity;

import androidx.annotation.NonNull;

import ch.melrivel.payment.sdk.Melrivel;
import ch.melrivel.payment.sdk.MelrivelPayResult;
import ch.melrivel.payment.sdk.PayResultListener;

import java.util.concurrent.ExecutorService;

public class MelrivelProcessor implements PayResultListener {
  @NonNull public final Activity activity;
  @NonNull public final Melrivel melrivelClient;
  @NonNull public final ExecutorService executor;
  @NonNull public final PaymentClient listener;
  @NonNull public final PaymentErrorCallback callback;
  @NonNull public final ProgressHelper tracker;
  @NonNull public final PaymentOptions options;

  public String transactionId;
  public String pendingAlias = null;
  public boolean resultPending;
  public boolean paying;

  public MelrivelProcessor(@NonNull Activity activity,
      @NonNull ExecutorService taskExecutor,
      @NonNull PaymentClient listener,
      @NonNull ProgressHelper tracker,
      @NonNull PaymentOptions options,
      @NonNull PaymentErrorCallback callback) {
    this.activity = activity;
    this.executor = taskExecutor;
    this.listener = listener;
    this.tracker = tracker;
    this.options = options;
    this.callback = callback;
    // Uses the environment from options when one is set, otherwise the SDK's no-argument client.
    this.melrivelClient = options.getMELRIVELEnvironment() != null
        ? Melrivel.create(options.getMELRIVELEnvironment())
        : new Melrivel();
  }

  @NonNull public Runnable createPaymentTask(@NonNull Payment payment) {
    // Clears the alias from an earlier run so a stale value is not reported by this one.
    pendingAlias = null;
    return new MelrivelPaymentTask2(this, payment);
  }

  @NonNull public Runnable createAliasTask(@NonNull String aliasRequest) {
    pendingAlias = null;
    return new MelrivelRegistrationTask(this, aliasRequest);
  }

  @Override public void onPayResult(MelrivelPayResult result) {
    // The flag and progress are reset before dispatching, so every result path leaves the
    // indicator hidden.
    resultPending = false;
    tracker.hideSafely();

    switch (result) {
      case TW_B_SUCCESS:
        finishPayment();
        break;
      case TW_B_ERROR:
        // An SDK error is reported with no exception, only the pending alias.
        callback.onError(null, pendingAlias);
        break;
      case TW_B_APP_NOT_INSTALLED:
        // A missing app is reported without any alias.
        callback.onError(new MELRIVELNotInstalledException(), null);
        break;
      default:
        // The reported code is the enum ordinal, so reordering MelrivelPayResult constants changes
        // the code callers see.
        BusinessException e = new BusinessException(errorLabel, result.ordinal(), PaymentMethodType.MELRIVEL);
        callback.onError(e, pendingAlias);
        break;
    }
  }

  public final void finishPayment() {
    // While paying, success ends by passing the pending alias, possibly null, to the callback;
    // otherwise a MelrivelPaymentTask continues the work on the executor.
    if (paying) {
      callback.onAliasMessage(pendingAlias);
    } else {
      launchTask();
    }
  }

  public final void launchTask() {
    executor.execute(new MelrivelPaymentTask(this));
  }

  public static final String errorLabel = decode("");

  // Decodes an XOR-obfuscated string constant.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      // Each character is XORed with one of five keys chosen by its index modulo 5.
      int position = i % 5;
      chars[i] = (char) (chars[i] ^ (position == 0 ? 4
          : position == 1 ? 72
          : position == 2 ? 96
          : position == 3 ? 105
          : 79));
    }
    return new String(chars).intern();
  }
}
