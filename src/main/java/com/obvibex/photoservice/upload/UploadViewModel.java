/*
 * Drives the upload screen by choosing one of three paths from the upload state stored in the
 * helper. It can resume a running upload. It can report that the app was closed mid-upload. Or it
 * can start a new order: request a payment session id, run payment unless the method is invoice,
 * then start and bind the upload service with the order data as intent extras. The service reports
 * progress and completion through broadcasts, which a receiver registered in the constructor turns
 * into LiveData values the screen observes. Errors, app-closed detection and termination all reset
 * the shared service state to NONE, and onCleared releases the receiver, the binding and the
 * payment process.
 */
package com.obvibex.photoservice.upload;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.datamodel.Country;
import com.obvibex.libs.core.datamodel.Order;
import com.obvibex.libs.core.datamodel.OrderDao;
import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.models.checkout.OrderSummaryModel;
import com.obvibex.photoservice.api.models.upload.BillingInfoModel;
import com.obvibex.photoservice.api.models.upload.DeliveryInfoModel;
import com.obvibex.photoservice.api.models.upload.GreetingModel;
import com.obvibex.photoservice.api.models.upload.PaymentInfoModel;
import com.obvibex.photoservice.api.models.upload.PostalAddressModel;
import com.obvibex.photoservice.checkout.models.CustomerInformation;
import com.obvibex.photoservice.checkout.models.PaymentInformation;
import com.obvibex.photoservice.checkout.models.PaymentType;
import com.obvibex.photoservice.checkout.util.UploadServiceHelper;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.ShoppingCartItem;
import com.obvibex.photoservice.providers.AppCountryProvider;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.tracking.TrackScreen;
import com.obvibex.photoservice.tracking.adjust.AdjustTrackingService;
import com.obvibex.photoservice.tracking.caldalin.PurchaseEventModel;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadViewModel extends AndroidViewModel {

    /**
     * Passed as the screen source to the tracker in trackScreen.
     */
    public static final String TAG = "UploadViewModel";

    /**
     * Phases posted to screenStateLiveData: UPLOADING and CONFIRMING_ORDER mirror the helper's
     * UPLOADING and CONFIRMING states, and FINISHED follows either the orderSubmitted broadcast or
     * a stored FINISHED state.
     */
    public enum UploadScreenState {
        UPLOADING,
        CONFIRMING_ORDER,
        FINISHED,
        /**
         * The upload failed or the app was closed while uploading.
         * The upload service state is reset.
         */
        ERROR
    }

    /**
     * Immutable bundle of checkout data; startUploadService turns its addresses into billing and
     * delivery models and copies the summary, greeting and purchase event into service extras. Its
     * order summary is the upload API model, not the checkout model returned by
     * getOrderSummaryModel.
     */
    public static class UploadData {
        private final PaymentInformation paymentInformation;
        private final String merchantId;
        private final com.obvibex.photoservice.api.models.upload.OrderSummaryModel orderSummaryModel;
        /**
         * Must be non-null, because startUploadService reads its country and contact fields
         * without a check.
         */
        private final CustomerInformation billingAddress;
        /**
         * May be null, in which case no delivery info and no greeting are passed to the service.
         */
        private final CustomerInformation alternativeAddress;
        private final GreetingModel greetingModel;
        private final int fixedTotal;
        private final String currencyCode;

        /**
         * Always written to the service intent as the purchase event extra.
         */
        @NonNull
        private final PurchaseEventModel purchaseEventModel;

        public UploadData(
                PaymentInformation paymentInformation,
                String merchantId,
                com.obvibex.photoservice.api.models.upload.OrderSummaryModel orderSummaryModel,
                CustomerInformation billingAddress,
                CustomerInformation alternativeAddress,
                GreetingModel greetingModel,
                int fixedTotal,
                String currencyCode,
                @NonNull PurchaseEventModel purchaseEventModel) {

            this.paymentInformation = paymentInformation;
            this.merchantId = merchantId;
            this.orderSummaryModel = orderSummaryModel;
            this.billingAddress = billingAddress;
            this.alternativeAddress = alternativeAddress;
            this.greetingModel = greetingModel;
            this.fixedTotal = fixedTotal;
            this.currencyCode = currencyCode;
            this.purchaseEventModel = purchaseEventModel;
        }

        public CustomerInformation getAlternativeAddress() {
            return alternativeAddress;
        }

        public CustomerInformation getBillingAddress() {
            return billingAddress;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public int getFixedTotal() {
            return fixedTotal;
        }

        public GreetingModel getGreetingModel() {
            return greetingModel;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public com.obvibex.photoservice.api.models.upload.OrderSummaryModel getOrderSummaryModel() {
            return orderSummaryModel;
        }

        public PaymentInformation getPaymentInformation() {
            return paymentInformation;
        }

        @NonNull
        public PurchaseEventModel getPurchaseEventModel() {
            return purchaseEventModel;
        }
    }

    /**
     * Consulted only when the stored state is neither FINISHED, UPLOADING nor CONFIRMING; a false
     * answer is handled exactly like the app having been closed.
     */
    public interface UploadDataProvider {

        /**
         * Called by upload view model to get information about upload data.
         * When this method returns false view model will not call getUploadData
         *
         * @return if upload data is available
         */
        boolean isDataAvailable();

        /**
         * Called by upload view model to get information about upload data.
         * This will be called only if isDataAvailable return true.
         *
         * @return returns upload data
         */
        UploadData getUploadData();
    }

    /**
     * Handed unchanged to the payment process; this class never calls it itself.
     */
    public interface ActivityProvider {

        /**
         * Provides the activity the payment process is started from.
         *
         * @return activity
         */
        Activity getActivity();
    }

    private final ObvibexApi obvibexApi;
    private final AppLogger appLogger;
    private final AppTracker appTracker;
    private final AdjustTrackingService adjustTrackingService;
    private final AppCountryProvider countryProvider;

    /**
     * Set to null in onCleared, after which startPaymentProcess does nothing and
     * getPaymentLifecycleObserver returns null.
     */
    private LifecycleAwarePaymentProcess paymentProcess;
    /**
     * Obtained with the application context; its stored service state decides whether
     * syncUploadService resumes, reports a closed app or starts a new order.
     */
    private final UploadServiceHelper uploadServiceHelper;
    /**
     * Registered in the constructor and unregistered in onCleared on the same application context.
     */
    private final BroadcastReceiver uploadProgressReceiver;
    /**
     * Set only once a binding connects, so terminateUpload cannot reach the service before that.
     */
    private Messenger serviceMessenger;
    /**
     * Non-null exactly while a binding is held, which is how unbindUploadService knows whether to
     * unbind.
     */
    private ServiceConnection serviceConnection;

    private final MutableLiveData<UploadScreenState> screenStateLiveData = new MutableLiveData<>();
    /**
     * Holds (position, progress) from the uploadProgress broadcast and starts at (0, 0).
     */
    private final MutableLiveData<Pair<Integer, Integer>> uploadProgressLiveData = new MutableLiveData<>();
    /**
     * Holds (position, photoProgress) from the uploadPhotoProgress broadcast and starts at (0, 0).
     */
    private final MutableLiveData<Pair<Integer, Integer>> uploadPhotoProgressLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();
    /**
     * Becomes true when the user cancels payment and starts false.
     */
    private final MutableLiveData<Boolean> paymentProcessCancellationLiveData = new MutableLiveData<>();
    /**
     * Becomes true only through notifyAppHasBeenClosed.
     */
    private final MutableLiveData<Boolean> appHasBeenClosedLiveData = new MutableLiveData<>();

    public UploadViewModel(@NonNull Application application,
                           @NonNull AppLogger appLogger,
                           @NonNull AppTracker appTracker,
                           @NonNull AppCountryProvider countryProvider,
                           @NonNull AdjustTrackingService adjustTrackingService,
                           @NonNull ObvibexApi obvibexApi) {
        super(application);
        this.obvibexApi = obvibexApi;
        this.appLogger = appLogger;
        this.appTracker = appTracker;
        this.adjustTrackingService = adjustTrackingService;
        this.countryProvider = countryProvider;
        // Wrapped so the screen can attach it to its lifecycle through
        // getPaymentLifecycleObserver.
        this.paymentProcess = new LifecycleAwarePaymentProcess(new DatatransPaymentProcess(getApplication(), this.appLogger));
        this.uploadServiceHelper = UploadServiceHelper.getInstance(application);

        // Seeded so observers get false or (0, 0) at once instead of no value.
        paymentProcessCancellationLiveData.setValue(false);
        appHasBeenClosedLiveData.setValue(false);
        uploadProgressLiveData.setValue(new Pair<>(0, 0));
        uploadPhotoProgressLiveData.setValue(new Pair<>(0, 0));

        uploadProgressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onUploadStateUpdate(intent);
            }
        };
        // Only these five actions reach onUploadStateUpdate, so a broadcast action missing here is
        // never seen.
        IntentFilter uploadProgressFilter = new IntentFilter();
        uploadProgressFilter.addAction("uploadProgress");
        uploadProgressFilter.addAction("uploadPhotoProgress");
        uploadProgressFilter.addAction("orderSubmitted");
        uploadProgressFilter.addAction("uploadFinished");
        uploadProgressFilter.addAction("uploadError");
        // The not-exported flag limits delivery to broadcasts from this app. Registering on the
        // application context keeps updates arriving across screen recreation until onCleared.
        ContextCompat.registerReceiver(getApplication(), uploadProgressReceiver, uploadProgressFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Drops any earlier connection first, so at most one binding is held. BIND_AUTO_CREATE creates
     * the service if needed, but the messenger only exists after onServiceConnected runs.
     */
    private void bindUploadService() {
        unbindUploadService();
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // This messenger is the channel terminateUpload uses to send the stop request.
                serviceMessenger = new Messenger(iBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
        Intent intent = new Intent(getApplication(), UploadService.class);
        getApplication().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Copies street, postcode, city, county and the given country code; the second and fourth
     * fields are always empty strings.
     */
    private PostalAddressModel buildPostalAddressModel(CustomerInformation customerInformation, String isoCountryCode) {
        return new PostalAddressModel(
                customerInformation.getStreetAndNo(),
                "",
                customerInformation.getPostcode(),
                "",
                customerInformation.getCity(),
                customerInformation.getCounty(),
                isoCountryCode);
    }

    /**
     * Resetting the state to NONE makes the next syncUploadService start a fresh order rather than
     * resume. postValue is used because callers include network, payment and broadcast callbacks.
     * The throwable may be null when the payment reports failure without an exception.
     */
    private void handleError(Throwable throwable) {
        uploadServiceHelper.setServiceState(UploadServiceHelper.ServiceState.NONE);
        screenStateLiveData.postValue(UploadScreenState.ERROR);
        errorLiveData.postValue(throwable);
    }

    /**
     * Uses setValue, so it must run on the main thread; its only caller is syncUploadService.
     */
    private void notifyAppHasBeenClosed() {
        screenStateLiveData.setValue(UploadScreenState.ERROR);
        uploadServiceHelper.setServiceState(UploadServiceHelper.ServiceState.NONE);
        appHasBeenClosedLiveData.setValue(true);
    }

    /**
     * Missing int extras default to 0. uploadFinished moves the screen to CONFIRMING_ORDER and
     * orderSubmitted moves it to FINISHED. Any other action is ignored.
     */
    private void onUploadStateUpdate(Intent intent) {
        switch (intent.getAction()) {
            case "uploadProgress":
                // An intent with position 3 and progress 40 posts (3, 40).
                int position = intent.getIntExtra("position", 0);
                int progress = intent.getIntExtra("progress", 0);
                uploadProgressLiveData.postValue(new Pair<>(position, progress));
                break;
            case "uploadPhotoProgress":
                int photoPosition = intent.getIntExtra("position", 0);
                // Photo progress is read from its own extra key, not from progress.
                int photoProgress = intent.getIntExtra("photoProgress", 0);
                uploadPhotoProgressLiveData.postValue(new Pair<>(photoPosition, photoProgress));
                break;
            case "uploadFinished":
                screenStateLiveData.postValue(UploadScreenState.CONFIRMING_ORDER);
                break;
            case "orderSubmitted":
                screenStateLiveData.postValue(UploadScreenState.FINISHED);
                break;
            case "uploadError":
                // The error arrives as a serializable extra and then goes through the same reset
                // as any other failure.
                Throwable throwable = (Throwable) intent.getSerializableExtra("uploadErrorThrowable");
                handleError(throwable);
        }
    }

    /**
     * Each of the three listener outcomes ends in one place: the cancellation flag, the upload
     * start, or handleError.
     */
    private void startPaymentProcess(Integer sessionId, UploadData uploadData, ActivityProvider activityProvider) {
        if (paymentProcess == null) {
            return;
        }
        // Cancelling first ensures any earlier flow stops before a new listener is attached.
        paymentProcess.cancel();
        paymentProcess.startDatatransProcess(sessionId, uploadData, activityProvider, new PaymentProcess.PaymentListener() {
            @Override
            public void onPaymentCancelled() {
                paymentProcessCancellationLiveData.postValue(true);
            }

            @Override
            public void onPaymentCompleted(int sessionId, @NonNull UploadData uploadData, @NonNull PaymentInfoModel paymentInfoModel) {
                // Only a completed payment starts the upload, using the payment info the process
                // produced.
                startUploadService(sessionId, uploadData, paymentInfoModel);
            }

            @Override
            public void onPaymentFailed(@Nullable Exception e) {
                handleError(e);
            }
        });
    }

    /**
     * Packs the session id, billing, optional delivery and greeting, summary, purchase event and
     * payment info into extras for the upload service.
     */
    private void startUploadService(Integer sessionId, UploadData uploadData, PaymentInfoModel paymentInfoModel) {
        Intent intent = new Intent(getApplication(), UploadService.class);
        intent.putExtra("arg_session_id", sessionId);

        final CustomerInformation mainCustomerInformation = uploadData.getBillingAddress();
        final CustomerInformation alternateCustomerInformation = uploadData.getAlternativeAddress();

        // Maps uk to gb and leaves other codes unchanged; a UK customer is sent as gb. The code
        // must be non-null because equals is called on it.
        String billingCountryId = mainCustomerInformation.getCountry().getIsoCountryCode();
        if (billingCountryId.equals("uk")) {
            billingCountryId = "gb";
        }

        // The phone number fills both the second and third arguments and the fourth is empty.
        // Gender becomes its title, or an empty string when absent.
        BillingInfoModel billingInfoModel = new BillingInfoModel(
                mainCustomerInformation.getEmail(),
                mainCustomerInformation.getPhoneNumber(),
                mainCustomerInformation.getPhoneNumber(),
                "",
                mainCustomerInformation.getGender() != null ? mainCustomerInformation.getGender().getTitle() : "",
                mainCustomerInformation.getFirstName(),
                mainCustomerInformation.getLastName(),
                mainCustomerInformation.getAddressAdditionCompany(),
                buildPostalAddressModel(mainCustomerInformation, billingCountryId));

        intent.putExtra("arg_billing_info", billingInfoModel);

        // Delivery info and greeting are sent only with an alternative address; otherwise the
        // service gets billing info alone.
        if (alternateCustomerInformation != null) {
            String deliveryCountryId = alternateCustomerInformation.getCountry().getIsoCountryCode();
            if (deliveryCountryId.equals("uk")) {
                deliveryCountryId = "gb";
            }
            DeliveryInfoModel deliveryInfoModel = new DeliveryInfoModel(
                    alternateCustomerInformation.getGender() != null ? alternateCustomerInformation.getGender().getTitle() : "",
                    alternateCustomerInformation.getFirstName(),
                    alternateCustomerInformation.getLastName(),
                    alternateCustomerInformation.getEmail(),
                    alternateCustomerInformation.getPhoneNumber(),
                    alternateCustomerInformation.getAddressAdditionCompany(),
                    buildPostalAddressModel(alternateCustomerInformation, deliveryCountryId));

            intent.putExtra("arg_delivery_info", deliveryInfoModel);
            intent.putExtra("arg_greeting", uploadData.getGreetingModel());
        }
        // These three extras are sent in every case.
        intent.putExtra("arg_order_summary", uploadData.getOrderSummaryModel());
        intent.putExtra("arg_purchase_event_data", uploadData.getPurchaseEventModel());
        intent.putExtra("arg_payment_info", paymentInfoModel);
        // Starting before binding keeps the service running after onCleared unbinds, since a
        // started service outlives its bindings.
        getApplication().startService(intent);
        bindUploadService();
    }

    private void unbindUploadService() {
        if (serviceConnection != null) {
            // Nulling the connection afterwards prevents a second unbind of the same connection,
            // which the platform rejects with an exception.
            getApplication().unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    public List<ShoppingCartItem> getShoppingCartItems() {
        Country country = ((ObvibexApplication) getApplication()).getCountryController().getCountry();
        // Sorting by Id descending with limit 1 selects the newest order for the current country's
        // business unit; unique yields null when none matches.
        Order order = ((ObvibexApplication) getApplication().getApplicationContext())
                .getDaoSession()
                .getOrderDao()
                .queryBuilder()
                .where(OrderDao.Properties.BusinessUnitId.eq(country.getBusinessUnit().getId()))
                .orderDesc(OrderDao.Properties.Id)
                .limit(1)
                .unique();
        return UploadManager.getShoppingCartItemsSorted(getApplication(), order);
    }

    /**
     * Cancels and drops the payment process, then releases the receiver and binding. The started
     * upload service itself keeps running.
     */
    @Override
    public void onCleared() {
        if (paymentProcess != null) {
            paymentProcess.cancel();
            paymentProcess = null;
        }
        getApplication().unregisterReceiver(uploadProgressReceiver);
        unbindUploadService();
    }

    /**
     * Order id and summary come from the helper, so a summary must have been stored there, or
     * getCurrency dereferences null.
     */
    public void sendAdjustPurchaseEvent() {
        String orderId = String.valueOf(getOrderId());
        String countryIsoCode = countryProvider.getIsoAlpha2CountryCode();
        String currencySymbol = getOrderSummaryModel().getCurrency().getSymbol();
        float total = getOrderSummaryModel().getTotal();
        adjustTrackingService.sendPurchaseEvent(orderId, countryIsoCode, currencySymbol, total);
    }

    /**
     * FINISHED shows the finished screen. UPLOADING or CONFIRMING resumes only if the service
     * process is actually running, and otherwise reports the app as closed. Any other state starts
     * a new order from the provider's data.
     */
    public void syncUploadService(UploadDataProvider dataProvider, ActivityProvider activityProvider) {
        UploadServiceHelper.ServiceState state = uploadServiceHelper.getServiceState();
        if (state == UploadServiceHelper.ServiceState.FINISHED) {
            screenStateLiveData.setValue(UploadScreenState.FINISHED);
        } else if (state == UploadServiceHelper.ServiceState.UPLOADING
                || state == UploadServiceHelper.ServiceState.CONFIRMING) {

            // A stored in-progress state with no running service means the upload was lost, so the
            // user is told and the state is reset.
            if (!UploadServiceHelper.isMyServiceRunning(getApplication())) {
                // The upload service should be running but it is not. Something went wrong.
                notifyAppHasBeenClosed();
            } else {
                screenStateLiveData.setValue(state == UploadServiceHelper.ServiceState.UPLOADING
                        ? UploadScreenState.UPLOADING :
                        UploadScreenState.CONFIRMING_ORDER);
                // Rebinding restores the messenger so terminateUpload works after the screen was
                // recreated.
                bindUploadService();
            }
        } else {
            if (!dataProvider.isDataAvailable()) {
                notifyAppHasBeenClosed();
            } else {
                screenStateLiveData.setValue(UploadScreenState.UPLOADING);
                final UploadData uploadData = dataProvider.getUploadData();

                // The state is set before the network call, so a later sync takes the resume
                // branch instead of requesting a second session id.
                uploadServiceHelper.setServiceState(UploadServiceHelper.ServiceState.UPLOADING);
                Country country = ((ObvibexApplication) getApplication()).getCountryController().getCountry();

                // The session id comes from the API, keyed by the current country's client id.
                obvibexApi.getPaymentId(country.getClientId()).enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        final Integer sessionId = response.body();
                        // A non-2xx status and an empty body both fail; a 500 response gives
                        // "Payment id request failed with status 500".
                        if (!response.isSuccessful() || sessionId == null) {
                            handleError(new Exception("Payment id request failed with status " + response.code()));
                            return;
                        }

                        final PaymentType paymentType = uploadData.getPaymentInformation().getPaymentMethodType();
                        // Invoice orders skip the payment UI and start uploading at once, with
                        // payment info that carries only the type name.
                        if (paymentType == PaymentType.INVOICE) {
                            UploadViewModel.this.startUploadService(sessionId, uploadData, new PaymentInfoModel(paymentType.getName()));
                        } else {
                            startPaymentProcess(sessionId, uploadData, activityProvider);
                        }
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                        handleError(t);
                    }
                });
            }
        }
    }

    /**
     * The state is reset before messaging, so even with no connection yet, the next sync will not
     * resume this upload. The stop request is a bundle flag in an otherwise empty message.
     */
    public void terminateUpload() {
        uploadServiceHelper.setServiceState(UploadServiceHelper.ServiceState.NONE);
        try {
            if (serviceMessenger != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("arg_stop_upload", true);
                Message message = Message.obtain();
                message.setData(bundle);
                serviceMessenger.send(message);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public LiveData<Boolean> getAppHasBeenClosedLiveData() {
        return appHasBeenClosedLiveData;
    }

    public LiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public Date getOrderDate() {
        return uploadServiceHelper.getOrderDate();
    }

    public int getOrderId() {
        return uploadServiceHelper.getOrderId();
    }

    /**
     * Returns the checkout summary model stored in the helper, not the upload model inside
     * UploadData.
     */
    public OrderSummaryModel getOrderSummaryModel() {
        return uploadServiceHelper.getOrderSummaryModel();
    }

    /**
     * Returns null once onCleared has run.
     */
    public DefaultLifecycleObserver getPaymentLifecycleObserver() {
        return paymentProcess;
    }

    public LiveData<Boolean> getPaymentProcessCancellationLiveData() {
        return paymentProcessCancellationLiveData;
    }

    public LiveData<UploadScreenState> getScreenStateLiveData() {
        return screenStateLiveData;
    }

    public LiveData<Pair<Integer, Integer>> getUploadPhotoProgressLiveData() {
        return uploadPhotoProgressLiveData;
    }

    public LiveData<Pair<Integer, Integer>> getUploadProgressLiveData() {
        return uploadProgressLiveData;
    }

    /**
     * Reads the helper's stored state, not screenStateLiveData.
     */
    public boolean isUploadFinished() {
        return uploadServiceHelper.getServiceState() == UploadServiceHelper.ServiceState.FINISHED;
    }

    /**
     * Stored in the helper, where getOrderSummaryModel and sendAdjustPurchaseEvent read it back.
     */
    public void setOrderSummaryModel(OrderSummaryModel model) {
        uploadServiceHelper.setOrderSummaryModel(model);
    }

    public void trackScreen(TrackScreen trackScreen) {
        appTracker.trackScreen(TAG, trackScreen);
    }
}
