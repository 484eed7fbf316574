/*
 * Connects Samsung Pay callbacks to payment processing. A message is wrapped in a PaymentTask,
 * kept as the pending task and run on the executor. An error code becomes either a cancellation or
 * a BusinessException, reported through PaymentCallbacks with the current transaction id.
 * createPaymentTask records the payment on this processor before returning its runnable.
 */
package ch.datatrans.payment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;

public class SamsungPayProcessor implements ResultCallback2 {
  @Nullable public final SamsungPayConfig config;
  @SuppressWarnings("FieldCanBeLocal") @NonNull public final Context context;
  @NonNull public final PaymentClient listener;
  @NonNull public final ProgressHelper tracker;
  @NonNull public final ExecutorService executor;
  @SuppressWarnings("FieldCanBeLocal") public final boolean sandbox;

  public String transactionId;
  public Payment payment;
  @NonNull public final PaymentCallbacks resultHandler;
  public Runnable pendingTask;

  public SamsungPayProcessor(
      @NonNull ExecutorService executor,
      @NonNull Context context,
      @NonNull PaymentClient listener,
      @NonNull ProgressHelper progress,
      @Nullable SamsungPayConfig config,
      boolean sandbox,
      @NonNull PaymentCallbacks resultHandler) {
    this.executor = executor;
    this.context = context;
    this.listener = listener;
    this.tracker = progress;
    this.config = config;
    this.sandbox = sandbox;
    this.resultHandler = resultHandler;
  }

  @Override public void onMessage(String message) {
    // The task is stored before execution, so pendingTask refers to the work already handed to the
    // executor.
    pendingTask = new PaymentTask(this, message);
    executor.execute(pendingTask);
  }

  @NonNull public Runnable createPaymentTask(@NonNull Payment payment) {
    this.payment = payment;
    return new PaymentRunnable(this, payment);
  }

  @Override public void onCode(int errorCode) {
    // Only code -7 is reported as a cancellation; every other code, including 0, becomes a
    // BusinessException carrying that code.
    if (errorCode == -7) {
      resultHandler.onCancel(transactionId);
      return;
    }
    BusinessException e = new BusinessException(errorLabel, errorCode, PaymentMethodType.SAMSUNG_PAY);
    resultHandler.onPaymentError(e, transactionId);
  }

  public static final String errorLabel = decode("");

  // Decodes an XOR-obfuscated string constant.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      // Each character is XORed with one of five keys chosen by its index modulo 5.
      int position = i % 5;
      chars[i] = (char) (chars[i] ^ (position == 0 ? 122
          : position == 1 ? 50
          : position == 2 ? 11
          : position == 3 ? 18
          : 99));
    }
    return new String(chars).intern();
  }
}
