/*
 * Runs one payment, alias-registration or authorization session as a state machine held in state,
 * with six constructors that choose the inputs and all pass through setup. start moves NOT_STARTED
 * to STARTED, builds the PaymentClient and sends control to a token flow, an authorization flow or
 * method collection. Each flow builds a helper whose Runnable is kept in currentTask and run on a
 * single-thread executor through executeTask, which drops work once the session is CANCELED, ERROR
 * or COMPLETED. Helpers report back through the callback interfaces the class implements; those
 * callbacks record the transaction id and alias, then queue notifyStateChanged, finish through
 * completePayment, cancel, or go to handleError. The cancel, complete and error endings hand the
 * progress helper to UiSafeActions.runSafely, call onSessionReady and shut the executor down.
 */
package ch.datatrans.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLException;

/**
 * The many callback interfaces let each flow helper report back to the same session object, which
 * passes itself as the callback argument when it builds them.
 */
public class PaymentSession2 implements
    ErrorCallback, CreditCardAliasListener,
    PaymentCallbacks2,
    PaymentResultListener,
    UnsupportedMethodListener,
    PaymentCallback,
    PaymentFlowCallback,
    PaymentCallbacks,
    PaymentErrorCallback,
    PaymentFlowListener
{
    /**
     * Filled once by the static initializer at the bottom of the class. Its 28 slots hold the log
     * texts, exception messages, device-parameter keys and merchant-property key that the methods
     * look up by index.
     */
    public static final String[] strings;
    /**
     * Set by the static initializer. None of the methods in this class read it.
     */
    public static final String bundleKey;

    /**
     * Key read from the private preferences file in getPrefsValue; the stored value becomes the
     * client token in createTransaction.
     */
    public static final String prefsKey;
    /**
     * Warning text that executeTask logs when it drops a task because the session has already
     * ended.
     */
    public static final String errorLogTag;
    /**
     * Name of the private SharedPreferences file that getPrefsValue opens.
     */
    public static final String prefsName;


    /**
     * Starts a payment from a set of candidate methods. The session keeps its own clones of the
     * payment and of each method, so later changes the caller makes to those objects do not reach
     * this session.
     */
    public PaymentSession2(@NonNull DisplayContext displayContext,
                           @NonNull ResultCallback3 listener,
                           @NonNull Payment payment,
                           @NonNull Collection<PaymentMethod> paymentMethods) {
        // Every constructor makes its own single-thread executor, so a session's flow tasks run
        // one after another on one background thread and never overlap.
        executor = Executors.newSingleThreadExecutor();
        // initSession runs setup, which resets state and options, before anything else touches
        // them.
        initSession(displayContext, listener, payment);

        this.paymentMethods = new ArrayList<>();

        for (PaymentMethod paymentMethod : paymentMethods) {
            this.paymentMethods.add(paymentMethod.clone());
        }

        // Only a one-element collection pre-selects a method. With two or more, selectedMethod
        // stays null and dispatchPaymentMethod later falls through to startPostFinanceFlow with
        // the whole list. The selected method is a second clone, separate from the one stored in
        // the list.
        if (paymentMethods.size() == 1) {
            selectedMethod = paymentMethods.iterator().next().clone();
        }
    }

    /**
     * Shared by the constructors that take a Payment. The reference number becomes paymentRef and
     * the payment itself is cloned.
     */
    public final void initSession(DisplayContext displayContext, ResultCallback3 listener, Payment payment) {
        setup(displayContext, listener, payment.getReferenceNumber());
        this.payment = payment.clone();
    }

    /**
     * Common start for every constructor. It leaves the session in NOT_STARTED with a fresh
     * PaymentOptions, so options must be set through getPaymentOptions after construction and
     * before start. It also registers the session with the display context through showDialog and
     * builds the progress helper from the activity and the network indicator text.
     */
    public final void setup(DisplayContext displayContext, ResultCallback3 listener, String referenceNumber) {
        this.listener = listener;
        this.state = PaymentProcessState.NOT_STARTED;
        this.paymentOptions = new PaymentOptions();
        this.paymentRef = referenceNumber;
        this.displayContext = displayContext;
        displayContext.showDialog(this);
        this.progressDialog = new ProgressHelper(this.displayContext.getActivity(), getIndicatorMessage());
    }


    /**
     * Continues a flow from an existing token using a given card. With pendingToken set, start
     * goes straight to startSecondaryFlow. paymentRef stays null here because setup receives null.
     */
    public PaymentSession2(@NonNull DisplayContext displayContext,
                           @NonNull ResultCallback3 listener,
                           @NonNull String paymentToken,
                           @NonNull PaymentMethodCreditCard paymentMethodCreditCard) {
        executor = Executors.newSingleThreadExecutor();
        setup(displayContext, listener, null);

        this.selectedMethod = paymentMethodCreditCard.clone();
        this.paymentMethods = new ArrayList<>();

        this.paymentMethods.add(paymentMethodCreditCard);
        this.pendingToken = paymentToken;
    }

    /**
     * Continues a flow from a token alone. No method is pre-selected, and paymentRef stays null
     * until a callback supplies one.
     */
    public PaymentSession2(@NonNull DisplayContext displayContext,
                           @NonNull ResultCallback3 listener,
                           @NonNull String pendingToken) {
        executor = Executors.newSingleThreadExecutor();
        setup(displayContext, listener, null);

        // in this case if there is only one payment method
        // it will be set in onPaymentMethods method
        this.paymentMethods = new ArrayList<>();
        this.pendingToken = pendingToken;
    }


    /**
     * Read by createTransaction, the method collector and the flow processors. It only takes
     * effect if set before start.
     */
    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    /**
     * Created in each constructor and shut down with shutdownNow at the cancel, complete and error
     * endings. After that, executeTask already refuses work because the state is terminal.
     */
    public ExecutorService executor;
    /**
     * Built in createTransaction from the app callback scheme and the test flag, then shared with
     * the redirect-based flow helpers.
     */
    public UrlPrefixes callbackRouter;
    /**
     * The last flow task handed to the executor. resume runs it again when the state is STARTED.
     */
    public Runnable currentTask;

    public ResultCallback3 listener;

    public AliasRequest aliasRequest;
    public PaymentMethod selectedMethod;

    /**
     * Marked volatile because it is written by callbacks that may run on the executor thread and
     * read on the main thread. Several callbacks overwrite it, and a few fill it only when it is
     * still null.
     */
    public volatile String transactionId;
    /**
     * Changed under the instance lock in start, cancel and handleError. completePayment and
     * setStateOf assign it without the lock.
     */
    public volatile PaymentProcessState state;
    /**
     * Null until start calls createTransaction. Methods that use it, such as resume and
     * setPaymentMethods, therefore need start to have run first.
     */
    public PaymentClient transaction;
    /**
     * Set only by handleError, at the moment the state becomes ERROR. getError exposes it only in
     * that state.
     */
    public volatile Exception lastError;
    /**
     * The alias produced or chosen during the flow. getAliasPaymentMethod exposes it only after
     * COMPLETED, and completePayment clears it unless the options mark the payment as recurring.
     */
    public volatile AliasPaymentMethod aliasPaymentMethod;
    public String paymentRef;
    public Payment payment;
    public List<PaymentMethod> paymentMethods;

    public PaymentOptions paymentOptions;
    public DisplayContext displayContext;

    /**
     * A non-null value makes start take the token flow before any other route.
     */
    public String pendingToken;
    public boolean testMode;
    /**
     * Set by prepareAuthorization when the selected method is an alias or a card.
     * processAuthorization reads it to decide whether to pay with the alias.
     */
    public boolean hasSavedCard = false;
    /**
     * The helper of the redirect or card flow now running. cancel calls its reset, so the flows
     * that set it are the ones cancel can interrupt.
     */
    public PaymentResetListener activeAction;

    /**
     * Non-null only for the authorization constructor. Its presence sends start to
     * prepareAuthorization and processAuthorization to service.authorize.
     */
    public PaymentAuthorizationRequest authRequest;
    public ProgressHelper progressDialog;
    public boolean recurring;
    /**
     * The completion task from startCompletionFlow. resume runs it again when the state is
     * IN_COMPLETION.
     */
    public Runnable pendingAction;


    /**
     * Records the id the cancelling party gave, then goes through cancel. That means it throws if
     * the session was never started.
     */
    @Override
    public void onCancel(@Nullable String transactionId) {
        this.transactionId = transactionId;
        cancel();
    }

    /**
     * Returns null when no value is stored under prefsKey. createTransaction passes that result
     * straight to the client as its token.
     */
    public final String getPrefsValue() {
        final Activity activity = this.displayContext.getActivity();
        final SharedPreferences sharedPref = activity.getSharedPreferences(PaymentSession2.prefsName, Context.MODE_PRIVATE);

        return sharedPref.getString(PaymentSession2.prefsKey, null);
    }

    @NonNull
    public PaymentOptions getPaymentOptions() {
        return paymentOptions;
    }


    public String getTransactionId() {
        return transactionId;
    }

    public PaymentProcessState getState() {
        return state;
    }

    /**
     * Joins fixed text with the OS release and the app's target SDK. The SDK part is empty when
     * the package lookup fails.
     */
    public final String buildUserAgent() {
        return strings[6] + Build.VERSION.RELEASE + strings[5] + getTargetSdkVersion();
    }

    /**
     * Returns the same table entry that buildDeviceParams sends as a device value.
     */
    public final String getDeviceKey() {
        return strings[9];
    }

    /**
     * The one way the listener hears of state changes. It is called on start, cancel, complete and
     * error, and the listener reads the state back from the session.
     */
    public final void notifyListener() {
        listener.onSessionReady(this);
    }

    /**
     * Throws once start has run, because start moves the state away from NOT_STARTED.
     */
    public void setRecurring(boolean recurring) throws IllegalStateException {
        if (state != PaymentProcessState.NOT_STARTED) {
            throw new IllegalStateException(strings[14]);
        }

        this.recurring = recurring;
    }

    /**
     * Only valid in BEFORE_COMPLETION. It queues a new completion task through
     * startCompletionFlow, which also replaces pendingAction.
     */
    public void resumeBeforeCompletion() throws IllegalStateException {

        if (state != PaymentProcessState.BEFORE_COMPLETION) {
            throw new IllegalStateException(strings[27]);
        }

        startCompletionFlow();
    }

    /**
     * The state check and the change to STARTED happen together under the lock, so only one caller
     * can start the session and the others get IllegalStateException. The listener is told about
     * STARTED before any network client exists.
     */
    public void start() throws IllegalStateException {
        synchronized (this) {
            if (state != PaymentProcessState.NOT_STARTED) {
                throw new IllegalStateException(strings[1]);
            }

            PaymentLogger.logDebug(strings[2] + getDeviceKey() + strings[0] + buildUserAgent() + "");
            state = PaymentProcessState.STARTED;
            notifyListener();
        }

        // Done outside the lock. If pinning setup fails, handleError has already moved the state
        // to ERROR, and every flow started below is dropped by executeTask.
        transaction = createTransaction();

        // Validation runs against the options and the current method list before any flow is
        // chosen. For the token and alias constructors that list may still be empty or incomplete
        // here.
        final PaymentOptionsValidator paymentOptionsValidator = new PaymentOptionsValidator(
            getPaymentOptions(),
            paymentMethods);
        paymentOptionsValidator.validate();

        // Routing order: a pending token comes first, then an authorization request. Everything
        // else first collects the available methods and then runs ProcessorRunner.
        if (pendingToken != null) {
            startSecondaryFlow();
            return;
        }

        if (authRequest != null) {
            prepareAuthorization();
            return;
        }

        fetchAndRun(new ProcessorRunner(this));
    }

    /**
     * Builds the token task from the client and the current options and queues it. activeAction is
     * not set, so cancel has no helper to reset for this flow.
     */
    public final void startSecondaryFlow() {
        currentTask = new PaymentRequestHandler(transaction, progressDialog, this)
                .createTask(pendingToken, paymentOptions);

        executeTask(currentTask);
    }

    /**
     * Entered from triggerAuthorization as well as from start. The authorization case only queues
     * the state notifier. An alias request goes to processSelectedMethod, and a plain payment goes
     * to dispatchPaymentMethod.
     */
    public final void prepareAuthorization() {
        this.hasSavedCard = selectedMethod instanceof AliasPaymentMethod
            || selectedMethod instanceof PaymentMethodCreditCard;

        if (authRequest != null) {
            notifyStateChanged();
            return;
        }

        if (aliasRequest != null) {
            processSelectedMethod();
            return;
        }

        dispatchPaymentMethod();
    }

    /**
     * A linear scan that returns the first method whose type matches exactly, or null when none
     * matches or the collection is empty.
     */
    public final PaymentMethod findMethodByType(
        Collection<PaymentMethod> availablePaymentMethods,
        PaymentMethodType targetPaymentMethod) {

        for (PaymentMethod method : availablePaymentMethods) {
            if (method.getType() == targetPaymentMethod) {
                return method;
            }
        }

        return null;
    }


    /**
     * Builds a zero-amount payment for alias registration, so it needs aliasRequest to be set. If
     * the merchant properties carry the key, that value is the second field. Otherwise a random
     * int from 0 to Integer.MAX_VALUE minus one is used in decimal; for example, a draw of 48213
     * gives "48213".
     */
    public final Payment reconstructPayment() {
        String rootId = paymentOptions.getMerchantProperties().containsKey(strings[3])
            ? paymentOptions.getMerchantProperties().get(strings[3])
            : Integer.toString(new Random().nextInt(Integer.MAX_VALUE));

        return new Payment(paymentRef, rootId, aliasRequest.getReferenceId(), 0, null);
    }
    /**
     * Requires paymentOptions to be final, because the callback scheme, test mode and pinning flag
     * are read here once. If pinning setup fails, an error is logged and the client is still
     * returned.
     */
    public final PaymentClient createTransaction() {
        callbackRouter = new UrlPrefixes(paymentOptions.getAppCallbackScheme(), testMode);
        Map<String, String> deviceParams = buildDeviceParams();

        PaymentClient client = new PaymentClient(deviceParams, paymentRef, pendingToken, testMode, callbackRouter);

        final String token = getPrefsValue();
        client.setToken(token);

        if (!configurePinning(client)) {
            PaymentLogger.logErrorMessage(strings[12]);
        }
        return client;
    }

    /**
     * Collects seven entries. Two are fixed values from the string table, the rest are the
     * manufacturer, model, OS release, SDK level and target SDK. Keys come from the table, so a
     * repeated key would replace an earlier entry.
     */
    public final Map<String, String> buildDeviceParams() {
        Map<String, String> deviceData = new HashMap<>();
        deviceData.put(strings[19], strings[20]);
        deviceData.put(strings[17], strings[9]);
        deviceData.put(strings[21], Build.MANUFACTURER);
        deviceData.put(strings[18], Build.MODEL);
        deviceData.put(strings[23], Build.VERSION.RELEASE);
        deviceData.put(strings[16], Integer.toString(Build.VERSION.SDK_INT));
        deviceData.put(strings[22], getTargetSdkVersion());
        return deviceData;
    }

    /**
     * Returns true only when initialize completes. Each of the three listed checked exceptions is
     * turned into an SSLException error through handleSslError, which ends the session.
     */
    public final boolean configurePinning(PaymentClient client) {
        boolean isPinningSet = false;

        try {
            client.initialize(paymentOptions.isCertificatePinning());
            isPinningSet = true;
        }
        catch (NoSuchAlgorithmException e) {
            handleSslError(e);
        }
        catch (KeyStoreException e) {
            handleSslError(e);
        }
        catch (KeyManagementException e) {
            handleSslError(e);
        }

        return isPinningSet;
    }


    /**
     * The positive button is always present. The negative button is added only when allowRetry is
     * true, and the back key listener is told the same flag. Touches outside the dialog do not
     * dismiss it, so the user has to pick a button or press back.
     */
    public final Dialog createRetryDialog(final boolean allowRetry) {
        IResourceProvider provider = displayContext.getResourceProvider();
        AlertDialog.Builder builder = new AlertDialog.Builder(displayContext.getActivity());

        Context context = displayContext.getContext();
        builder.setTitle(provider.getNWErrorDialogTitleText(context));
        builder.setMessage(provider.getNWErrorDialogMessageText(context));
        builder.setPositiveButton(provider.getNWErrorButtonRetryText(context), new CancelClickListener(this));
        if (allowRetry) {
            builder.setNegativeButton(provider.getNWErrorButtonCancelText(context), new ButtonClickListener(this));
        }
        Dialog dialog = builder.create();
        dialog.setOnKeyListener(new BackKeyListener(this, allowRetry, dialog));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * For alias registration the processor builds a result task; otherwise it builds a payment
     * task for the current payment. The processor also gets the executor, so it can schedule more
     * work of its own.
     */
    public final void startGooglePay() {
        GooglePayManager googlePayProcessor = GooglePayManager.create(executor, displayContext.getActivity(), transaction, progressDialog, getPaymentOptions().getGooglePayConfig(), testMode, this);

        if (aliasRequest != null) {
            currentTask = googlePayProcessor.createResultTask();
        }
        else {
            currentTask = googlePayProcessor.createPaymentTask(payment);
        }

        executeTask(currentTask);
    }

    /**
     * The request lists every collected method. A checker is built only if the list holds a
     * PaymentMethodType.PFCARD method; if not, null is passed.
     */
    public final void startPostFinanceFlow() {
        PostFinanceOptions appChecker = null;
        PaymentMethod method = findMethodByType(paymentMethods, PaymentMethodType.PFCARD);

        if (method != null) {
            appChecker = new PostFinanceOptions(displayContext, testMode);
        }

        // transactionId may still be null here, before any callback has supplied one.
        EncodedBody requestMessage = transaction.buildRequest(payment, paymentOptions, paymentMethods, transactionId, appChecker);
        PaymentController controller = new PaymentController(displayContext, callbackRouter, progressDialog, this);

        currentTask = controller.createTask(requestMessage);
        activeAction = controller;

        executeTask(currentTask);
    }

    /**
     * Sends a request for the selected method alone and always builds the PFCARD checker, whatever
     * the selected type.
     */
    public final void startDirectPayment() {
        List<PaymentMethod> methods = Collections.singletonList(selectedMethod);
        PostFinanceOptions appChecker = new PostFinanceOptions(displayContext, testMode);

        EncodedBody body = transaction.buildRequest(payment, paymentOptions, methods, transactionId, appChecker);
        PaymentFlowCoordinator controller = new PaymentFlowCoordinator(displayContext, callbackRouter, progressDialog, this);

        currentTask = controller.createPaymentRunnable(body);
        activeAction = controller;

        executeTask(currentTask);
    }

    /**
     * Generic route for a single method with no dedicated handler in startFlowForType. The PFCARD
     * checker is built only when that method's type is PFCARD.
     */
    public final void startPaymentMethod(PaymentMethod method) {
        List<PaymentMethod> methods = Collections.singletonList(method);
        PostFinanceOptions pfPaymentAppChecker = method.getType() == PaymentMethodType.PFCARD
            ? new PostFinanceOptions(displayContext, testMode)
            : null;

        EncodedBody body = transaction.buildRequest(payment, paymentOptions, methods, transactionId, pfPaymentAppChecker);
        PaymentFlowController flowController = new PaymentFlowController(displayContext, callbackRouter, progressDialog, this);

        currentTask = flowController.createTask(method, body);
        activeAction = flowController;

        executeTask(currentTask);
    }

    /**
     * Chooses the alias task, keyed by paymentRef, when registering an alias, and the payment task
     * otherwise.
     */
    public final void startMelrivel() {
        MelrivelProcessor processor = new MelrivelProcessor(
            displayContext.getActivity(),
            executor,
            transaction,
            progressDialog,
            getPaymentOptions(),
            this);

        if (aliasRequest != null) {
            currentTask = processor.createAliasTask(paymentRef);
        }
        else {
            currentTask = processor.createPaymentTask(payment);
        }

        executeTask(currentTask);
    }

    /**
     * Throws unless the state is ERROR, so a caller cannot read a stale or missing error while the
     * session is still running.
     */
    public Exception getError() throws IllegalStateException {
        if (state != PaymentProcessState.ERROR) {
            throw new IllegalStateException(strings[4]);
        }

        return lastError;
    }

    /**
     * Every flow goes through this gate. Once a session has been cancelled, failed or completed,
     * late callbacks cannot restart work; a warning is logged and the task is silently dropped.
     */
    public final void executeTask(Runnable task) {
        if (state == PaymentProcessState.CANCELED
            || state == PaymentProcessState.ERROR
            || state == PaymentProcessState.COMPLETED
            ) {

            PaymentLogger.logWarningMessage(errorLogTag);
            return;
        }

        // Runs on the single background thread, so this task waits behind any task already queued.
        executor.execute(task);
    }


    /**
     * Throws unless the state is COMPLETED. The value can still be null if completePayment cleared
     * it for a non-recurring payment.
     */
    public AliasPaymentMethod getAliasPaymentMethod() throws IllegalStateException {
        if (state != PaymentProcessState.COMPLETED) {
            throw new IllegalStateException(strings[10]);
        }

        return aliasPaymentMethod;
    }


    /**
     * The client is reset before the state check, so even a call that ends in
     * IllegalStateException resets it. This bypasses executeTask, but the check already limits it
     * to STARTED or IN_COMPLETION.
     */
    public final void resume() throws IllegalStateException {
        transaction.reset();

        if (state == PaymentProcessState.STARTED) {
            executor.execute(currentTask);
        } else if (state == PaymentProcessState.IN_COMPLETION) {
            executor.execute(pendingAction);
        } else {
            throw new IllegalStateException(strings[13] + state);
        }
    }

    /**
     * Calling before start is an error. Calling after any other ending is a silent no-op, so
     * repeated cancels are harmless.
     */
    public void cancel() throws IllegalStateException {
        synchronized (this) {
            if (state == PaymentProcessState.NOT_STARTED) {
                throw new IllegalStateException(strings[11]);
            }

            if (state == PaymentProcessState.CANCELED || state == PaymentProcessState.ERROR) {
                return;
            }

            if (state == PaymentProcessState.COMPLETED) {
                return;
            }

            // The state changes inside the lock, but the helper reset, listener call and executor
            // shutdown happen outside it, so the listener's code never runs while the lock is
            // held.
            state = PaymentProcessState.CANCELED;
        }

        if (activeAction != null) {
            activeAction.reset();
        }

        UiSafeActions.runSafely(progressDialog);

        notifyListener();
        // shutdownNow interrupts the running task and discards the queued ones.
        executor.shutdownNow();
    }

    /**
     * Keeps the original exception as the cause, and gives handleError an SSLException, one of the
     * three kinds it accepts.
     */
    public final void handleSslError(Exception e) {
        e.printStackTrace();
        handleError(new SSLException(e.getMessage(), e));
    }

    /**
     * Shares one presenter type with startCreditCardPayment but asks it for the alias task.
     * Setting activeAction lets cancel reset it.
     */
    public final void startAliasCardPayment(Payment payment, AliasPaymentMethodCreditCard paymentMethod) {
        CreditCardAliasPresenter presenter = new CreditCardAliasPresenter(transaction, this, displayContext, callbackRouter, progressDialog);
        currentTask = presenter.createAliasTask(payment, paymentMethod, paymentOptions.getMerchantProperties());
        activeAction = presenter;

        executeTask(currentTask);
    }

    public final void startCreditCardPayment(Payment payment, PaymentMethodCreditCard paymentMethodCreditCard) {
        CreditCardAliasPresenter presenter = new CreditCardAliasPresenter(transaction, this, displayContext, callbackRouter, progressDialog);
        currentTask = presenter.createCardTask(payment, paymentMethodCreditCard, paymentOptions.getMerchantProperties());
        activeAction = presenter;

        executeTask(currentTask);
    }


    /**
     * pendingAction is stored before the task is queued, so resume can run the same task again
     * while the state is IN_COMPLETION.
     */
    public final void startCompletionFlow() {
        this.pendingAction = new PaymentCompletionTask(this);
        executeTask(pendingAction);
    }

    /**
     * Sets COMPLETED without checking the current state or taking the lock. The alias survives
     * only when the options mark the payment as recurring, so getAliasPaymentMethod returns null
     * otherwise.
     */
    public final void completePayment() {
        if (!getPaymentOptions().isRecurringPayment()) {
            aliasPaymentMethod = null;
        }

        UiSafeActions.runSafely(progressDialog);

        state = PaymentProcessState.COMPLETED;

        notifyListener();
        executor.shutdownNow();
    }

    /**
     * Passes the progress helper to UiSafeActions.runSafely only while the activity is finishing,
     * and does nothing otherwise.
     */
    public void dismissIfFinishing() {
        final Activity activity = displayContext.getActivity();

        if (!activity.isFinishing()) {
            return;
        }

        UiSafeActions.runSafely(progressDialog);
    }

    /**
     * Only BusinessException, RuntimeException or SSLException are accepted; any other checked
     * exception throws IllegalArgumentException to the caller instead of ending the session.
     */
    public final void handleError(Exception exception) throws IllegalArgumentException {
        if (!(exception instanceof BusinessException) && !(exception instanceof RuntimeException) && !(exception instanceof SSLException)) {
            throw new IllegalArgumentException(strings[26]);
        }
        boolean notify = false;

        // Fills in the error's missing details. The method type comes from selectedMethod first
        // and the alias second, and may stay null. The transaction id is taken from the exception
        // only when the session has none yet.
        if (exception instanceof BusinessException) {
            PaymentMethodType method = ((BusinessException) exception).getPaymentMethodType();

            if (method == null) {
                PaymentMethodType type = null;

                if (selectedMethod != null) {
                    type = selectedMethod.getType();
                }
                else if (aliasPaymentMethod != null) {
                    type = aliasPaymentMethod.getType();
                }

                ((BusinessException) exception).setPaymentMethodType(type);
            }

            if (transactionId == null) {
                transactionId = ((BusinessException) exception).getTransactionId();
            }

            // Error code 1020 is turned into a new SSLException with the same message; the
            // original exception is not attached as its cause.
            if (((BusinessException) exception).getErrorCode() == 1020) {
                exception = new SSLException(exception.getMessage());
            }
        }

        // Only the first error while the session is running is recorded. Later errors, or errors
        // after cancel or completion, are only logged with the current state.
        synchronized (this) {
            if (state != PaymentProcessState.ERROR && state != PaymentProcessState.CANCELED && state != PaymentProcessState.COMPLETED) {

                // Plain runtime exceptions are wrapped in a TechnicalException. For example, an
                // IllegalStateException thrown by a helper becomes a TechnicalException whose
                // cause is that IllegalStateException, while a TechnicalException is stored
                // unchanged.
                if (exception instanceof RuntimeException && !(exception instanceof TechnicalException)) {
                    exception = new TechnicalException(strings[24], exception);
                }

                lastError = exception;
                state = PaymentProcessState.ERROR;
                notify = true;
            }
            else {
                PaymentLogger.logWarningWithCause(strings[25] + state + strings[7], exception);
            }
        }

        // The notify flag carries the decision out of the lock, so the listener and the executor
        // shutdown run without holding it.
        if (notify) {
            UiSafeActions.runSafely(progressDialog);
            notifyListener();
            executor.shutdownNow();
        }
    }

    /**
     * The transaction id is taken from the result's signature field. The method type is looked up
     * from the masked-card identifier, and the selection, alias and recurring flag are filled in
     * only when that lookup finds a type.
     */
    public final void handleServerResponse(@NonNull PaymentResult result) {
        this.transactionId = result.getSignature();
        PaymentMethodType type = PaymentMethodType.getPaymentMethodTypeByIdentifier(result.getMaskedCard());

        if (type != null) {
            if (selectedMethod == null) {
                selectedMethod = new PaymentMethod(type);
            }

            // The factory builds an alias only if none exists and the result carries a transaction
            // id; an alias already in place is never replaced.
            if (aliasPaymentMethod == null && result.getTransactionId() != null) {
                aliasPaymentMethod = AliasPaymentMethodFactory.create(result);
            }

            if (result.getSuccess() != null) {
                paymentOptions.setRecurringPayment(result.getSuccess());
            }
        }

        // Runs whether or not a type was recognised, so the state notifier always follows a result
        // unless the session has already ended.
        notifyStateChanged();
    }

    /**
     * Keeps an existing transaction id and uses txId only as a fallback. A PaymentException opens
     * the main-thread dialog with true, but only while the session is running. Any other exception
     * goes to handleError and can throw IllegalArgumentException.
     */
    public final void handleFailure(@NonNull Exception ex, @Nullable String txId) throws IllegalArgumentException {
        if (this.transactionId == null) {
            this.transactionId = txId;
        }

        if (ex instanceof PaymentException) {
            if (state != PaymentProcessState.ERROR && state != PaymentProcessState.CANCELED && state != PaymentProcessState.COMPLETED) {
                notifyOnMainThread(true);
            }
            else {
                PaymentLogger.logWarningWithCause(strings[8] + state + strings[7], ex);
            }
            return;
        }

        handleError(ex);
    }

    /**
     * Queued through executeTask, so it runs after earlier tasks and is dropped once the session
     * has ended.
     */
    public final void notifyStateChanged() {
        Runnable runnable = new StateNotifierTask(this);
        executeTask(runnable);
    }

    /**
     * Posts to the main looper because the dialog action may be triggered from the executor
     * thread. The flag is passed unchanged to PaymentDialogAction.
     */
    public final void notifyOnMainThread(boolean runnerState) {

        Runnable myRunnable = new PaymentDialogAction(this, runnerState);

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(myRunnable);
    }

    public PaymentMethodType getSelectedMethodType() {
        return this.selectedMethod != null ? this.selectedMethod.getType() : null;
    }



    public PaymentSession2(@NonNull DisplayContext displayContext,
                           @NonNull ResultCallback3 listener,
                           @NonNull AliasRequest aliasRequest) {
        executor = Executors.newSingleThreadExecutor();
        setup(displayContext, listener, aliasRequest.getMerchantId());

        this.aliasRequest = aliasRequest;
        PaymentMethodCreditCard paymentMethodCreditCard = aliasRequest.getCreditCard();

        this.paymentMethods = aliasRequest.getPaymentMethods();

        if (paymentMethods.size() == 1) {
            this.selectedMethod = paymentMethods.iterator().next();
        }

        if (paymentMethodCreditCard != null) {
            paymentMethodCreditCard.validate();
        }


        getPaymentOptions().setRecurringPayment(true);
    }


    public PaymentSession2(@NonNull DisplayContext displayContext, @NonNull ResultCallback3 listener, @NonNull PaymentAuthorizationRequest authorizationRequest) {
        executor = Executors.newSingleThreadExecutor();
        this.authRequest = authorizationRequest;
        setup(displayContext, listener, authorizationRequest.getTransactionId());
    }

    public PaymentSession2(@NonNull DisplayContext displayContext,
                           @NonNull ResultCallback3 listener,
                           @NonNull Payment payment,
                           @NonNull PaymentMethod paymentMethod) {
        executor = Executors.newSingleThreadExecutor();
        initSession(displayContext, listener, payment);

        if (paymentMethod instanceof PaymentMethodCreditCard) {
            ((PaymentMethodCreditCard) paymentMethod).validate();
        }

        this.selectedMethod = paymentMethod.clone();
        this.paymentMethods = new ArrayList<>();

        this.paymentMethods.add(selectedMethod);
    }


    /**
     * Needs transaction to exist, so this only works after start. A method is chosen automatically
     * only when none is selected and exactly one is offered. The client then gets paymentRef as
     * its merchant id before methods are collected again and CompletionRunnable runs.
     */
    public final void setPaymentMethods(@NonNull List<PaymentMethod> methods) {
        if (selectedMethod == null && methods.size() == 1) {
            selectedMethod = methods.get(0);
        }

        this.paymentMethods = methods;
        transaction.setMerchantId(paymentRef);
        fetchAndRun(new CompletionRunnable(this));
    }

    /**
     * Returns true for the five types with dedicated starters and false for every other type. A
     * null type throws NullPointerException, because Java switches on enums reject null.
     */
    public final boolean startFlowForType(PaymentMethodType paymentMethodType) {
        switch (paymentMethodType)
        {
            case WALLET:
                startWalletPayment();
                return true;

            case MELRIVEL:
                startMelrivel();
                return true;

            case SAMSUNG_PAY:
                startSamsungPay();
                return true;

            case DIRECT_DEBIT:
                startDirectPayment();
                return true;

            case GOOGLE_PAY:
                startGooglePay();
                return true;
        }

        return false;
    }

    /**
     * Gets the configuration from the current options and the context rather than the activity,
     * then always builds a payment task for the current payment.
     */
    public final void startSamsungPay() {
        SamsungPayProcessor processor = new SamsungPayProcessor(executor,
            displayContext.getContext(),
            transaction,
            progressDialog,
            getPaymentOptions().getSamsungPayConfig(),
            testMode, this);

        currentTask = processor.createPaymentTask(payment);
        executeTask(currentTask);
    }

    /**
     * The handler receives the callback router for its redirects, and becomes activeAction so
     * cancel can reset it.
     */
    public final void startWalletPayment() {
        PayPalPaymentHandler handler = new PayPalPaymentHandler(displayContext, transaction, progressDialog, this);
        currentTask = handler.createStartTask(payment, paymentOptions, callbackRouter);
        activeAction = handler;

        executeTask(currentTask);
    }


    /**
     * Alias-registration routing. MELRIVEL is checked before the payment is rebuilt, so that flow
     * keeps the payment as it was. The other routes run on the zero-amount payment from
     * reconstructPayment.
     */
    public final void processSelectedMethod() {

        if (selectedMethod != null && selectedMethod.getType() == PaymentMethodType.MELRIVEL) {
            startMelrivel();
            return;
        }

        payment = reconstructPayment();


        // A card attached to the alias request wins over any selected method.
        PaymentMethodCreditCard creditCard = aliasRequest.getCreditCard();
        if (creditCard != null) {
            startCreditCardPayment(payment, aliasRequest.getCreditCard());
            return;
        }

        if (selectedMethod != null) {
            if (startFlowForType(selectedMethod.getType())) {
                return;
            }

            startPaymentMethod(selectedMethod);
            return;
        }

        // Without a selection, every collected method goes into one request.
        startPostFinanceFlow();
    }

    /**
     * Reached from dispatchPaymentMethod only when selectedMethod is an AliasPaymentMethod, which
     * is what makes the cast below hold. Alias cards get the card alias flow and GOOGLE_PAY has
     * its own flow. Other aliases are taken as they are, and the state notifier is queued.
     */
    public final void processAliasPayment() {
        if (selectedMethod instanceof AliasPaymentMethodCreditCard) {
            this.aliasPaymentMethod = (AliasPaymentMethodCreditCard)selectedMethod;
            startAliasCardPayment(payment, (AliasPaymentMethodCreditCard) this.aliasPaymentMethod);
            return;
        }

        if (selectedMethod.getType() == PaymentMethodType.GOOGLE_PAY) {
            startGooglePay();
            return;
        }

        this.aliasPaymentMethod = (AliasPaymentMethod) selectedMethod;
        notifyStateChanged();
    }

    /**
     * With an authorization request, it authorizes that. With a saved card and a non-GOOGLE_PAY
     * alias, it pays with the alias and passes a CVV only when the selection is a plain card.
     * Otherwise it authorizes the transaction, unless an alias is being registered, in which case
     * nothing is sent.
     */
    public final void processAuthorization() {
        PaymentService service = new PaymentService(transaction, progressDialog, paymentOptions, this);

        if (authRequest != null) {
            service.authorize(authRequest);
            return;
        }

        if (hasSavedCard && aliasPaymentMethod != null && aliasPaymentMethod.getType() != PaymentMethodType.GOOGLE_PAY) {

            String cvv = selectedMethod instanceof PaymentMethodCreditCard
                ? ((PaymentMethodCreditCard)selectedMethod).getStringCVV()
                : null;

            service.payWithAlias(displayContext.getContext(), aliasPaymentMethod, transactionId, payment, cvv);
            return;
        }

        if (aliasRequest == null) {
            service.authorizePayment(transactionId, payment);
        }
    }

    /**
     * Plain-payment routing. Cards are checked before aliases, then the dedicated type starters,
     * then the generic single-method flow. With no selection at all, every collected method goes
     * into one request.
     */
    public final void dispatchPaymentMethod() {
        if (selectedMethod != null) {
            if (selectedMethod instanceof PaymentMethodCreditCard) {
                PaymentMethodCreditCard cardMethod = (PaymentMethodCreditCard)selectedMethod;
                startCreditCardPayment(payment, cardMethod);
                return;
            }

            if (selectedMethod instanceof AliasPaymentMethod) {
                processAliasPayment();
                return;
            }

            if (startFlowForType(selectedMethod.getType())) {
                return;
            }

            startPaymentMethod(selectedMethod);
            return;
        }

        startPostFinanceFlow();
    }


    /**
     * The collector works on the current method list, and the action runs only through
     * PaymentMethodRemover, which gets the session as well.
     */
    public final void fetchAndRun(Runnable action) {
        final PaymentMethodsCollector collector = new PaymentMethodsCollector(displayContext, getPaymentOptions(), testMode);
        collector.collectMethods(paymentMethods, new PaymentMethodRemover(this, action));
    }

    /**
     * Text for the progress helper, taken from the display context's resource provider at setup.
     */
    public final String getIndicatorMessage() {
        return displayContext.getResourceProvider().getNWIndicatorMessageText(displayContext.getContext());
    }

    public final String getTargetSdkVersion() {
        String targetSDKVersion = "";

        try {
            Context context = displayContext.getContext();
            PackageManager packageManager = context.getPackageManager();
            int targetSdkVersion = packageManager.getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
            targetSDKVersion = Integer.toString(targetSdkVersion);
        }
        catch (PackageManager.NameNotFoundException e) {
            // An empty version is reported when the package lookup fails.
        }

        return targetSDKVersion;
    }

    /**
     * Switches the selection to PFCARD before the relay fragment starts, so later handlers read
     * that type. The fragment reports back through a NoOpLifecycleAdapter around this session.
     */
    @Override
    public void onError(@NonNull String reference) {
        PostFinanceRelayFragment fragment = new PostFinanceRelayFragment();
        selectedMethod = new PaymentMethod(PaymentMethodType.PFCARD);

        fragment.start(new NoOpLifecycleAdapter(this), displayContext.getActivity(), reference);
    }

    /**
     * Stores the id and queues the state notifier, which runs only if the session has not ended.
     */
    @Override
    public void onAliasMessage(@NonNull String transactionId) {
        this.transactionId = transactionId;
        notifyStateChanged();
    }

    /**
     * Changes the selection before trying to start it. If the type has no dedicated starter, the
     * selection stays changed and IllegalArgumentException is thrown.
     */
    @Override
    public void onUnsupportedMethod(@NonNull PaymentMethodType paymentMethod) {
        selectedMethod = new PaymentMethod(paymentMethod);

        if (!startFlowForType(paymentMethod)) {
            throw new IllegalArgumentException(strings[15] + paymentMethod);
        }
    }

    /**
     * An alias is built from the selected type only when none exists and this is not an
     * authorization. Both paths then finish the session with completePayment.
     */
    @Override
    public void onStatus(@NonNull String transactionId, @NonNull String alias) {
        this.transactionId = transactionId;

        if (aliasPaymentMethod != null || authRequest != null) {
            completePayment();
            return;
        }

        aliasPaymentMethod = new AliasPaymentMethod(selectedMethod.getType(), alias);
        completePayment();
    }

    /**
     * Replaces any earlier alias with the one reported, then queues the state notifier.
     */
    @Override
    public void onAliasCreated(@NonNull String transactionId,
                               @NonNull AliasPaymentMethod aliasMethod) {
        this.transactionId = transactionId;
        this.aliasPaymentMethod = aliasMethod;
        notifyStateChanged();
    }

    @Override
    public void onResult(@NonNull PaymentResult result) {
        handleServerResponse(result);
    }

    @Override
    public void onFailure(@NonNull Exception ex, @Nullable String txId) {
        handleFailure(ex, txId);
    }

    /**
     * Does the same as onAliasCreated: the reported id and alias replace the current ones, and the
     * notifier is queued.
     */
    @Override
    public void onAlias(@NonNull String transactionId,
                        @NonNull AliasPaymentMethod aliasMethod) {
        this.transactionId = transactionId;
        this.aliasPaymentMethod = aliasMethod;

        notifyStateChanged();
    }

    /**
     * Always overwrites the transaction id. This is the one path that passes false to the
     * main-thread dialog action.
     */
    @Override
    public void onError2(@NonNull Exception lastError, @NonNull String txId) {
        this.transactionId = txId;

        if (lastError instanceof PaymentException) {
            notifyOnMainThread(false);
        }
        else {
            handleError(lastError);
        }
    }

    /**
     * The request's merchant id becomes paymentRef. A card the user already selected is copied
     * into the request, so processSelectedMethod later takes the card route.
     */
    @Override
    public void onAliasRequest(@NonNull AliasRequest aliasRequest) {
        this.paymentRef = aliasRequest.getMerchantId();

        this.aliasRequest = aliasRequest;

        PaymentMethod paymentMethod = selectedMethod;

        if (paymentMethod instanceof PaymentMethodCreditCard) {
            this.aliasRequest.setCreditCard((PaymentMethodCreditCard) paymentMethod);
        }

        setPaymentMethods(this.aliasRequest.getPaymentMethods());
    }

    /**
     * Stores the payment and its reference from the server, then passes the methods to
     * setPaymentMethods, which needs a started session.
     */
    @Override
    public void onPaymentMethods(@NonNull Payment payment,
                                 @NonNull List<PaymentMethod> paymentMethods) {
        this.paymentRef = payment.getReferenceNumber();
        this.payment = payment;

        setPaymentMethods(paymentMethods);
    }

    /**
     * Treated as a cancellation, so it throws if the session was never started.
     */
    @Override
    public void onStart() {
        cancel();
    }

    /**
     * Stores the id and ends the session with completePayment.
     */
    @Override
    public void onMessage2(@NonNull String transactionId) {
        this.transactionId = transactionId;
        completePayment();
    }

    /**
     * Stores the card alias as the session alias and queues the state notifier.
     */
    @Override
    public void onCreditCardAliasReady(@NonNull String transactionId,
                                       @NonNull AliasPaymentMethodCreditCard paymentMethod) {
        this.transactionId = transactionId;
        this.aliasPaymentMethod = paymentMethod;
        notifyStateChanged();
    }

    /**
     * Overwrites the transaction id even with null. Payment errors open the main-thread dialog,
     * and any other exception goes to handleError.
     */
    @Override
    public void onPaymentError(@NonNull Exception exc, @Nullable String transactionId) {
        this.transactionId = transactionId;

        if (exc instanceof PaymentException) {
            notifyOnMainThread(true);
        }
        else {
            handleError(exc);
        }
    }

    /**
     * Overwrites the transaction id even with null, and that value decides whether the async call
     * below runs.
     */
    @Override
    public void onError(@Nullable Exception exc, @Nullable String transactionId) {
        this.transactionId = transactionId;

        // Reports the finished transaction unless an alias is being registered.
        if (aliasRequest == null && transactionId != null) {
            transaction.startAsync(payment, this.transactionId, paymentOptions.getMerchantProperties());
        }

        // Routing after the report: a PaymentException opens the main-thread dialog, any other
        // exception ends the session through handleError, and a null exception cancels it.
        if (exc instanceof PaymentException) {
            notifyOnMainThread(true);
            return;
        }

        if (exc != null) {
            handleError(exc);
            return;
        }

        cancel();
    }

    // Static accessors used by the session's callback helpers.

    public static void triggerAuthorization(PaymentSession2 session) {
        // Each accessor below passes straight to the member it names, with no state check of its
        // own.
        session.prepareAuthorization();
    }

    public static void propagateError(PaymentSession2 session, Exception exception) throws IllegalArgumentException {
        session.handleError(exception);
    }

    public static boolean hasSavedCard(PaymentSession2 session) {
        return session.hasSavedCard;
    }

    public static void resumeOf(PaymentSession2 session) throws IllegalStateException {
        session.resume();
    }

    public static void processAuthorizationOf(PaymentSession2 session) {
        session.processAuthorization();
    }

    public static boolean accessRecurring(PaymentSession2 session) {
        return session.recurring;
    }

    public static void notifyListenerOf(PaymentSession2 session) {
        session.notifyListener();
    }

    public static void accessStartCompletionFlow(PaymentSession2 session) {
        session.startCompletionFlow();
    }

    public static AliasRequest aliasRequestOf(PaymentSession2 session) {
        return session.aliasRequest;
    }

    public static PaymentOptions paymentOptionsOf(PaymentSession2 session) {
        return session.paymentOptions;
    }

    public static PaymentProcessState stateOf(PaymentSession2 session) {
        return session.state;
    }

    public static Dialog createRetryDialogOf(PaymentSession2 session, boolean allowRetry) {
        return session.createRetryDialog(allowRetry);
    }

    public static PaymentMethod selectedMethodOf(PaymentSession2 session) {
        return session.selectedMethod;
    }

    /**
     * Returns the value it stored so a caller can use the assignment inline. No state check is
     * made.
     */
    public static PaymentMethod setSelectedMethodOf(PaymentSession2 session, PaymentMethod selectedMethod) {
        session.selectedMethod = selectedMethod;
        return selectedMethod;
    }

    public static void completePaymentOf(PaymentSession2 session) {
        session.completePayment();
    }

    /**
     * Sets the state directly, without the lock or any of the transition checks that start, cancel
     * and handleError apply.
     */
    public static PaymentProcessState setStateOf(PaymentSession2 session, PaymentProcessState state) {
        session.state = state;
        return state;
    }

    public static List<PaymentMethod> paymentMethodsOf(PaymentSession2 session) {
        return session.paymentMethods;
    }


    static {
        // Fills the 28 slots of strings, then the four named constants, from a sequence of
        // transformed character arrays.
        String[] codes = new String[28];
        // The slot counter starts at 27. Cases 27 to 30 fill the four named constants in order.
        // Case 30 sets -1, which goes to default and stores codes[0]. Cases 0 to 25 then store
        // codes[1] to codes[26], and case 26 stores codes[27] and leaves the outer loop, so every
        // slot is written once.
        int modified = 27;
        int index = 0;
        String positive = "";
        String bundleKeyValue = null;
        String prefsKeyValue = null;
        String errorLogTagValue = null;
        String prefsNameValue = null;

        decoding:
        while(true) {
            char[] characters = positive.toCharArray();
            int length = characters.length;
            int count = 0;
            boolean flag = length == 1;

            while(true) {
                if (flag) {
                    int sequence = count;
                    while(true) {

                        char inputChar = characters[count];
                        char outputChar = 0;
                        // Each character is changed by XOR with one of five constants, chosen by
                        // its position modulo 5.
                        switch (sequence % 5) {
                            case 0:
                                outputChar = (char)(inputChar ^ 0x7F);
                                break;
                            case 1:
                                outputChar = (char)(inputChar ^ 0x61);
                                break;
                            case 2:
                                outputChar = (char)(inputChar ^ 8);
                                break;
                            case 3:
                                outputChar = (char)(inputChar ^ 7);
                                break;
                            default:
                                outputChar = (char)(inputChar ^ 112);
                        }
                        characters[count] = outputChar;
                        ++sequence;
                        if (length != 0) {
                            break;
                        }

                        count = length;
                    }
                    count = sequence;
                    flag = false;
                    continue;
                }

                if (length <= count) {
                    // Strings are interned, so equal texts in the table share one instance.
                    String key = new String(characters).intern();

                    switch (modified) {
                        case 0:
                            codes[index++] = key;
                            modified = 1;
                            positive = "";
                            break;
                        case 1:
                            codes[index++] = key;
                            modified = 2;
                            positive = "";
                            break;

                        case 2:
                            codes[index++] = key;
                            modified = 3;
                            positive = "";
                            break;

                        case 3:
                            codes[index++] = key;
                            modified = 4;
                            positive = "";
                            break;

                        case 4:
                            codes[index++] = key;
                            modified = 5;
                            positive = "";
                            break;

                        case 5:
                            codes[index++] = key;
                            modified = 6;
                            positive = "";
                            break;

                        case 6:
                            codes[index++] = key;
                            modified = 7;
                            positive = "";
                            break;

                        case 7:
                            codes[index++] = key;
                            modified = 8;
                            positive = "";
                            break;

                        case 8:
                            codes[index++] = key;
                            modified = 9;
                            positive = "";
                            break;

                        case 9:
                            codes[index++] = key;
                            modified = 10;
                            positive = "";
                            break;

                        case 10:
                            codes[index++] = key;
                            modified = 11;
                            positive = "";
                            break;

                        case 11:
                            codes[index++] = key;
                            modified = 12;
                            positive = "";
                            break;

                        case 12:
                            codes[index++] = key;
                            modified = 13;
                            positive = "";
                            break;

                        case 13:
                            codes[index++] = key;
                            modified = 14;
                            positive = "";
                            break;

                        case 14:
                            codes[index++] = key;
                            modified = 15;
                            positive = "";
                            break;

                        case 15:
                            codes[index++] = key;
                            modified = 16;
                            positive = "";
                            break;

                        case 16:
                            codes[index++] = key;
                            modified = 17;
                            positive = "";
                            break;

                        case 17:
                            codes[index++] = key;
                            modified = 18;
                            positive = "";
                            break;

                        case 18:
                            codes[index++] = key;
                            modified = 19;
                            positive = "";
                            break;

                        case 19:
                            codes[index++] = key;
                            modified = 20;
                            positive = "";
                            break;

                        case 20:
                            codes[index++] = key;
                            modified = 21;
                            positive = "";
                            break;

                        case 21:
                            codes[index++] = key;
                            modified = 22;
                            positive = "";
                            break;

                        case 22:
                            codes[index++] = key;
                            modified = 23;
                            positive = "";
                            break;

                        case 23:
                            codes[index++] = key;
                            modified = 24;
                            positive = "";
                            break;

                        case 24:
                            codes[index++] = key;
                            modified = 25;
                            positive = "";
                            break;

                        case 25:
                            codes[index++] = key;
                            modified = 26;
                            positive = "";
                            break;

                        case 26:
                            codes[index] = key;
                            break decoding;

                        case 27:
                            bundleKeyValue = key;
                            modified = 28;
                            positive = "";
                            break;

                        case 28:
                            prefsKeyValue = key;
                            modified = 29;
                            positive = "";
                            break;

                        case 29:
                            errorLogTagValue = key;
                            modified = 30;
                            positive = "";
                            break;

                        case 30:
                            prefsNameValue = key;
                            modified = -1;
                            positive = "";
                            break;

                        default:
                            codes[index++] = key;
                            modified = 0;
                            positive = "";
                            break;
                    }
                    break;
                }

                flag = true;
            }
        }

        // The static finals are assigned only after the loop, which gives each of them exactly one
        // definite assignment as Java requires.
        bundleKey = bundleKeyValue;
        prefsKey = prefsKeyValue;
        errorLogTag = errorLogTagValue;
        prefsName = prefsNameValue;
        strings = codes;
    }
}
