/*
 * Drives credit-card alias registration: it builds runnable tasks for the alias and card paths,
 * sends the card through the PaymentClient and relays the outcome to a CreditCardAliasListener. A
 * PaymentFlowController is created with this presenter as its listener, so start, failure and
 * result callbacks come back here. The transaction id and alias card are shared state that is set
 * during a run and cleared after each cancel, error or success report.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import javax.net.ssl.SSLException;

public class CreditCardAliasPresenter implements PaymentResetListener, PaymentFlowListener {
  @NonNull public final PaymentClient listener;
  @NonNull public final CreditCardAliasListener view;
  @NonNull public final PaymentFlowController aliasRegistrar;
  @NonNull public final ProgressHelper tracker;

  public String transactionId;
  public AliasPaymentMethodCreditCard aliasCard;
  public Runnable pendingTask;

  public CreditCardAliasPresenter(
      @NonNull PaymentClient listener,
      @NonNull CreditCardAliasListener view,
      @NonNull DisplayContext activity,
      @NonNull UrlPrefixes baseUrls,
      @NonNull ProgressHelper tracker) {
    this.listener = listener;
    this.view = view;
    this.tracker = tracker;
    // Passing this makes the controller report flow events back to this presenter; the other final
    // fields are assigned before that.
    this.aliasRegistrar = new PaymentFlowController(activity, baseUrls, tracker, this);
  }

  //region ---- paymentFlowListener ----

  @Override public void onStart() {
    // A flow start reports the current transaction id, possibly null, to the view as cancelled,
    // then wipes the state.
    view.onCancel(transactionId);
    clearState();
  }

  @Override public void reset() {
    aliasRegistrar.reset();
  }

  @Override public void onFailure(@NonNull Exception e, @Nullable String transactionId) {
    // Stores the failing run's id so reportError can hand it to the view.
    this.transactionId = transactionId;
    reportError(e);
  }

  @Override public void onResult(@NonNull PaymentResult result) {
    reportSuccess();
  }

  public final void reportError(@NonNull Exception e) {
    view.onPaymentError(e, transactionId);
    clearState();
  }

  public final void reportSuccess() {
    view.onCreditCardAliasReady(transactionId, aliasCard);
    clearState();
  }

  /**
   * Both fields are cleared after each report, so a later run never reuses an earlier id or card.
   */
  public final void clearState() {
    transactionId = null;

    aliasCard = null;
  }

  //endregion

  @NonNull public Runnable createAliasTask(
      @NonNull Payment payment,
      @NonNull AliasPaymentMethodCreditCard aliasRequest,
      @NonNull Map<String, String> callbackParams) {
    return new CreditCardAliasTask(this, aliasRequest, payment, callbackParams);
  }

  public final AliasPaymentMethodCreditCard registerAlias(@NonNull PaymentMethodCreditCard aliasRequest, @NonNull Map<String, String> callbackParams)
      throws BusinessException, SSLException {
    // Progress is shown before the network call and hidden in finally, so it is hidden again even
    // when sendCard throws.
    tracker.showSafely();
    PaymentResult response;
    try {
      response = listener.sendCard(aliasRequest, callbackParams);
      // The transaction id is recorded before the alias is built, so it is already set if the
      // conversion fails.
      transactionId = response.getTransactionId();
    } finally {
      tracker.hideSafely();
    }
    // The cast requires toAlias to return a credit-card alias for this response.
    return (AliasPaymentMethodCreditCard) aliasRequest.toAlias(response);
  }

  @NonNull public Runnable createCardTask(
      @NonNull Payment payment,
      @NonNull PaymentMethodCreditCard aliasRequest,
      @NonNull Map<String, String> callbackParams) {
    return new AliasPaymentTask(this, aliasRequest, callbackParams, payment);
  }
}
