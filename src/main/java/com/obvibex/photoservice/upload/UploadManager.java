/*
 * Uploads every cart project to the backend and then confirms the order, reporting progress
 * through broadcasts limited to this app's package. uploadOrder first sums the step and picture
 * counts of all projects. It then uploads each project with an UploadCallback that advances the
 * per-project and total counters and checks for cancellation. Calculation items returned by the
 * projects become the order summary sent with confirmOrder. On success the order id is broadcast,
 * cart data is cleared and the stored order is deleted. cancelUpload sets a synchronized flag that
 * the callback turns into an UploadCancellationException. The total counters are never reset, so a
 * second uploadOrder on the same instance adds to the earlier totals.
 */
package com.obvibex.photoservice.upload;

import android.content.Context;
import android.content.Intent;

import ch.datatrans.payment.BusinessException;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.obvibex.libs.core.controller.ObvibexApplication;
import com.obvibex.libs.core.controller.logic.CountryController;
import com.obvibex.libs.core.controller.logic.ProjectUploadDataController;
import com.obvibex.libs.core.datamodel.CartItem;
import com.obvibex.libs.core.datamodel.Country;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.datamodel.Order;
import com.obvibex.libs.core.datamodel.OrderDao;
import com.obvibex.libs.core.model.CartItemWrapper;
import com.obvibex.photoservice.api.ObvibexApi;
import com.obvibex.photoservice.api.models.upload.CalculationItemModel;
import com.obvibex.photoservice.api.models.upload.OrderModel;
import com.obvibex.photoservice.api.models.upload.OrderSummaryModel;
import com.obvibex.photoservice.api.models.upload.UploadCancellationException;
import com.obvibex.photoservice.appcenter.AppCenterSdk;
import com.obvibex.photoservice.checkout.util.UploadServiceHelper;
import com.obvibex.photoservice.di.AppInjector;
import com.obvibex.photoservice.di.Injector;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.model.ShoppingCartItem;
import com.obvibex.photoservice.model.UploadCallback;
import com.obvibex.photoservice.providers.locale.LocaleProvider;
import com.obvibex.photoservice.shoppingcart.ShoppingCartInterface;
import com.obvibex.photoservice.tracking.AppTracker;
import com.obvibex.photoservice.util.ProductProvider;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public class UploadManager {

    private static final String TAG = "UploadManager";

    public static final String ACTION_UPLOAD_FINISHED = "uploadFinished";
    public static final String ACTION_ORDER_SUBMITTED = "orderSubmitted";
    public static final String ACTION_UPLOAD_PROGRESS = "uploadProgress";
    public static final String ACTION_UPLOAD_PROGRESS_TOTAL = "uploadProgressTotal";
    public static final String ACTION_UPLOAD_PHOTO_PROGRESS = "uploadPhotoProgress";
    public static final String ACTION_UPLOAD_PHOTO_TOTAL_PROGRESS = "uploadPhotoTotalProgress";
    public static final String ACTION_UPLOAD_ERROR = "uploadError";
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_PROGRESS = "progress";
    public static final String EXTRA_PHOTO_PROGRESS = "photoProgress";
    public static final String EXTRA_UPLOAD_ERROR_THROWABLE = "uploadErrorThrowable";
    public static final String EXTRA_TOTAL_PROGRESS = "totalProgress";
    public static final String EXTRA_TOTAL_PHOTO_PROGRESS = "totalPhotoProgress";
    public static final String EXTRA_TOTAL_MAX_PROGRESS = "totalMaxProgress";
    public static final String EXTRA_TOTAL_MAX_PHOTO_PROGRESS = "totalMaxPhotoProgress";
    /**
     * IFO product id whose cart items getShoppingCartItemsSorted moves to the end of an order's
     * item list.
     */
    private static final int ID_PRODUCT_GOODY_BAG = 12254200;
    private final AppLogger appLogger;
    private final AppTracker appTracker;
    private final ObvibexApi obvibexApi;
    private final CountryController countryController;
    private final DaoSession daoSession;
    private final LocaleProvider localeProvider;
    private final AppCenterSdk appCenterSdk;
    /**
     * Photos uploaded in the current project; set back to zero after each project succeeds.
     */
    private int mCurrentPhoto = 0;
    private int mTotalPhoto = 0;
    /**
     * Sum of all projects' upload picture counts, fixed before any project uploads.
     */
    private int mTotalMaxPhoto = 0;
    /**
     * Zero-based index of the project being uploaded, sent as EXTRA_POSITION in per-project
     * broadcasts.
     */
    private int mCurrentProject = 0;
    private int mCurrentStep = 0;
    /**
     * Steps done across all projects. uploadOrder raises it to one before the first project
     * starts.
     */
    private int mTotalSteps = 0;
    /**
     * Sum of all projects' upload step counts, fixed during the counting pass.
     */
    private int mTotalMaxSteps;
    /**
     * The item that cancelUpload forwards cancellation to. It still points at the last item after
     * the loop ends.
     */
    private ShoppingCartItem mCurrentProjectItem = null;
    /**
     * Read and written only inside synchronized methods, so a cancel from another thread is seen
     * by the uploading thread. Nothing sets it back to false.
     */
    private boolean isUploadCancelled = false;

    /**
     * Pulls each dependency from the AppInjector and passes them to the main constructor.
     */
    public UploadManager(AppInjector appInjector) {
        this(
                appInjector.getAppLogger(),
                appInjector.getAppTracker(),
                appInjector.getAppCenterSdk(),
                appInjector.getObvibexApi(),
                appInjector.getDaoSession(),
                appInjector.getCountryController(),
                appInjector.getLocaleProvider());
    }

    public UploadManager(
            AppLogger appLogger,
            AppTracker appTracker,
            AppCenterSdk appCenterSdk,
            ObvibexApi obvibexApi,
            DaoSession daoSession,
            CountryController countryController,
            LocaleProvider localeProvider) {
        this.appLogger = appLogger;
        this.appTracker = appTracker;
        this.appCenterSdk = appCenterSdk;
        this.obvibexApi = obvibexApi;
        this.daoSession = daoSession;
        this.countryController = countryController;
        this.localeProvider = localeProvider;
    }


    /**
     * Checks if upload is cancelled. If upload has been cancelled, throws an exception.
     *
     * @throws UploadCancellationException if the upload has been cancelled, an exception will be
     *                                     thrown.
     */
    private synchronized void checkForCancellation() throws UploadCancellationException {
        if (isUploadCancelled) {
            throw new UploadCancellationException();
        }
    }

    /**
     * Returns the room based shopping cart items followed by the cart items of the given order,
     * with goody bag items placed last.
     */
    public static List<ShoppingCartItem> getShoppingCartItemsSorted(Context context, Order order) {
        // Without an order, only the room based items are returned.
        if (order == null) {
            return ShoppingCartInterface.getInstance()
                    .getRoomBasedShoppingCartItems(context)
                    .blockingGet();
        }

        // The Injector supplies the formatter, SDK, logger and bitmap utilities that each
        // CartItemWrapper is built with.
        Injector injector = ((ObvibexApplication) context.getApplicationContext()).getInjector();
        List<CartItem> nonSolorOrderedItems = new ArrayList<>();
        List<CartItem> solorGoodyBagOrderedItems = new ArrayList<>();
        for (CartItem cartItem : order.getCartItems()) {
            if (cartItem.getProject().getProduct().getIfoProductId().equals(ID_PRODUCT_GOODY_BAG)) {
                solorGoodyBagOrderedItems.add(cartItem);
            } else {
                nonSolorOrderedItems.add(cartItem);
            }
        }

        // Goody bag items go after all other order items, and both groups keep their relative
        // order. For example, order items [bag A, print B, bag C] become [B, A, C].
        nonSolorOrderedItems.addAll(solorGoodyBagOrderedItems); // Handle the GoodyBag special

        List<ShoppingCartItem> orderedShoppingCartItems = ShoppingCartInterface.getInstance()
                .getRoomBasedShoppingCartItems(context)
                .blockingGet();
        // The wrapped order items come after the room-based items, so room-based projects upload
        // first.
        orderedShoppingCartItems.addAll(
                Stream.of(nonSolorOrderedItems)
                        .map(
                                cartItem ->
                                        new CartItemWrapper(
                                                cartItem,
                                                order,
                                                injector.getPriceFormatter(),
                                                injector.getAppCenterSdk(),
                                                injector.getAppLogger(),
                                                injector.getBitmapUtils()))
                        .collect(Collectors.toList()));
        return orderedShoppingCartItems;
    }

    public void uploadOrder(
            Context context,
            int paymentTypeId,
            UploadData uploadData)
            throws Exception {
        UploadServiceHelper uploadServiceHelper = UploadServiceHelper.getInstance(context);
        uploadServiceHelper.setServiceState(UploadServiceHelper.ServiceState.UPLOADING);
        // The app's version name serves as the user agent for both the project uploads and the
        // order confirmation.
        String userAgent = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        Country country = countryController.getCountry();
        // Picks the order with the highest id for the current country's business unit. If none
        // exists, the result is null and only room-based items are uploaded.
        Order order = daoSession.getOrderDao().queryBuilder()
                .where(OrderDao.Properties.BusinessUnitId.eq(country.getBusinessUnit().getId()))
                .orderDesc(OrderDao.Properties.Id).limit(1).unique();

        List<ShoppingCartItem> shoppingCartItems = getShoppingCartItemsSorted(context, order);
        final int projectCount = shoppingCartItems.size();
        appLogger.logMessage(TAG, "%d project(s) to be uploaded", projectCount);

        int projectNumber = 0;
        // This first pass only counts, so the total broadcasts carry their maximum before any
        // upload starts. For example, projects with 3 and 5 steps give mTotalMaxSteps 8.
        for (ShoppingCartItem shoppingCartItem : shoppingCartItems) {
            projectNumber++;

            final int stepCount = shoppingCartItem.getUploadStepCount(context);
            final int pictureCount = shoppingCartItem.getUploadPictureCount(context);
            final long productId = shoppingCartItem.getProductId();
            final String productName = ProductProvider.getFullName(context, productId);
            appLogger.logMessage(TAG, "Project %d: %s (%d) with %d image(s) (%d upload step(s))", projectNumber,
                    productName, productId, pictureCount, stepCount);

            mTotalMaxSteps += stepCount;
            mTotalMaxPhoto += pictureCount;
        }
        appLogger.logMessage(TAG, "Total: %d images(s), %d upload step(s)", mTotalMaxPhoto,
                mTotalMaxSteps);

        // Sends both totals at their starting values so listeners learn the maximums up front.
        sendTotalProgressBroadcast(context);
        sendTotalPhotoProgressBroadcast(context);

        // One step is counted as done before any project uploads, so total progress starts at 1 of
        // the maximum.
        mTotalSteps++;
        mCurrentStep++;

        // Gathers the calculation items that each project's upload returns; they become the order
        // summary's items.
        final ArrayList<CalculationItemModel> calculation = new ArrayList<>();

        int number = 0;
        for (ShoppingCartItem shoppingCartItem : shoppingCartItems) {
            // Set before the upload starts so that cancelUpload can reach the item that is
            // running.
            mCurrentProjectItem = shoppingCartItem;

            final int stepCount = shoppingCartItem.getUploadStepCount(context);
            final int pictureCount = shoppingCartItem.getUploadPictureCount(context);
            final long productId = shoppingCartItem.getProductId();
            final String productName = ProductProvider.getFullName(context, productId);

            number++;

            try {
                appLogger.logSection("Upload project %d of %d: %s (%d) with %d image(s) (%d upload step(s))", number, projectCount,
                        productName, productId, pictureCount, stepCount);

                // upload returns its calculation items only after the whole project is done.
                // Meanwhile the item drives progress and cancellation through this callback.
                calculation.addAll(shoppingCartItem.upload(context, obvibexApi, userAgent,
                        new UploadCallback() {
                            private void logSteps() {
                                // The guard keeps step logs at or below the maximum. With 3 of 8
                                // steps done it logs 37%, using integer division. When
                                // mTotalMaxSteps is zero, mTotalSteps is already at least one, so
                                // the division is skipped.
                                if (mTotalSteps <= mTotalMaxSteps) {
                                    appLogger.logMessage(TAG, "Upload step %d of %d (%d%%)", mTotalSteps, mTotalMaxSteps,
                                            (mTotalSteps * 100) / mTotalMaxSteps);
                                }
                            }

                            @Override
                            public void increaseCurrentStep() {
                                // Advances the per-project step first and then the total step,
                                // sending a broadcast after each.
                                mCurrentStep++;
                                sendProgressBroadcast(context);

                                mTotalSteps++;
                                sendTotalProgressBroadcast(context);
                                logSteps();
                            }

                            @Override
                            public void increasePhotoUploadedStep() {
                                // Per-project and total photo counts move together, each followed
                                // by its own broadcast.
                                mCurrentPhoto++;
                                sendPhotoProgressBroadcast(context);

                                mTotalPhoto++;
                                sendTotalPhotoProgressBroadcast(context);
                            }

                            @Override
                            public void checkForCancellation() throws Exception {
                                // Calls the outer synchronized method so that a flag set by
                                // cancelUpload on another thread is observed.
                                UploadManager.this.checkForCancellation();
                            }
                        }));

            } catch (Exception e) {
                // Unknown hosts, socket errors, timeouts, cancellations and BusinessException are
                // passed with shouldReport false. Every other exception is passed with true.
                final boolean shouldReport = !((e instanceof UnknownHostException) ||
                        (e instanceof SocketException) ||
                        (e instanceof SocketTimeoutException) ||
                        (e instanceof UploadCancellationException) ||
                        (e instanceof BusinessException));

                appCenterSdk.logAndTrackError(TAG, "Upload error", e, shouldReport, true);

                Intent uploadErrorIntent = new Intent(ACTION_UPLOAD_ERROR);
                uploadErrorIntent.setPackage(context.getPackageName());
                uploadErrorIntent.putExtra(EXTRA_UPLOAD_ERROR_THROWABLE, e);
                context.sendBroadcast(uploadErrorIntent);

                // Returning here skips the order confirmation. The service state is not changed
                // again in this method, so it stays UPLOADING.
                return; // Break out of the foreach-loop and end the method
            }
            // Reached only when the project succeeded. It moves to the next project index and
            // zeroes the per-project counters.
            mCurrentProject++;
            mCurrentStep = 0;
            mCurrentPhoto = 0;
        }
        // All projects are uploaded, so the state moves to confirming before the order is sent.
        uploadServiceHelper.setServiceState(UploadServiceHelper.ServiceState.CONFIRMING);

        Intent uploadFinishedIntent = new Intent(ACTION_UPLOAD_FINISHED);
        uploadFinishedIntent.setPackage(context.getPackageName());
        context.sendBroadcast(uploadFinishedIntent);

        try {
            OrderSummaryModel orderSummaryModel = uploadData.getOrderSummary();
            // A null order summary throws here and ends up in the catch below as an upload error
            // broadcast.
            Objects.requireNonNull(orderSummaryModel).setItems(calculation);

            // A client id that is not numeric makes parseInt throw, and that exception is handled
            // by the same catch.
            OrderModel orderModel = new OrderModel(Integer.parseInt(country.getClientId()), paymentTypeId,
                    Objects.requireNonNull(localeProvider.getBackendLanguageCode()),
                    uploadData.getBillingInfo(), uploadData.getDeliveryInfo(), uploadData.getGreeting(),
                    uploadData.getPaymentInfo(), uploadData.getOrderSummary(), userAgent, "");

            appLogger.logSubSection("Upload order");
            Response<Integer> response = obvibexApi.confirmOrder(orderModel).execute();
            // Only 400, 401 and 500 get their own messages. For any other failing status Retrofit
            // leaves the body null, so the null check below throws instead.
            if (response.code() == 400) {
                throw new IllegalStateException("Bad order request");
            }
            if (response.code() == 401) {
                throw new IllegalStateException("Server Could not authenticate client.");
            }
            if (response.code() == 500) {
                throw new IllegalStateException("Internal Server Error");
            }

            Intent orderSubmittedIntent = new Intent(ACTION_ORDER_SUBMITTED);
            orderSubmittedIntent.setPackage(context.getPackageName());
            if (response.body() == null) {
                throw new IllegalStateException("Response to order request is not an Integer");
            }
            // The body check above makes this unboxing safe to perform.
            int orderId = response.body();
            orderSubmittedIntent.putExtra(EXTRA_ORDER_ID, orderId);
            // The order id, FINISHED state and order date are stored on the helper before the
            // submitted broadcast goes out.
            uploadServiceHelper.setOrderId(orderId);
            appTracker.trackPurchaseEventAsCustomPage(String.valueOf(orderId), uploadData.getPurchaseEvent());
            uploadServiceHelper.setServiceState(UploadServiceHelper.ServiceState.FINISHED);
            uploadServiceHelper.setOrderDate(new Date());
            context.sendBroadcast(orderSubmittedIntent);
            appLogger.logMessage(TAG, "Order ID: %s", orderId);

            // Marks every uploaded item with the same timestamp before the cart data is cleared.
            setOrderedDate(context,shoppingCartItems);

            appLogger.logMessage(TAG, "Delete shopping cart items");
            // Upload data is always cleared. The database order and its cart items are deleted
            // only when one was found at the start.
            ProjectUploadDataController.clear(context);
            if (order != null) {
                // resetCartItems drops greenDAO's cached list, so the next getCartItems call
                // reloads the items before they are deleted.
                order.resetCartItems();
                appLogger.logMessage(TAG, "Delete database order");
                daoSession.getCartItemDao().deleteInTx(order.getCartItems());
                daoSession.getOrderDao().delete(order);
            }

        } catch (Exception e) {
            // This catch runs after ACTION_UPLOAD_FINISHED was already sent, so listeners can
            // receive both that broadcast and ACTION_UPLOAD_ERROR.
            appLogger.logError(TAG, "Upload Order Confirmation Error", e);

            Intent uploadErrorIntent = new Intent(ACTION_UPLOAD_ERROR);
            uploadErrorIntent.setPackage(context.getPackageName());
            uploadErrorIntent.putExtra(EXTRA_UPLOAD_ERROR_THROWABLE, e);
            context.sendBroadcast(uploadErrorIntent);
        }
    }

    private void setOrderedDate(Context context, List<ShoppingCartItem> shoppingCartItems) {
        // One Date is shared, so all items get an identical ordered date. Each write blocks until
        // it completes.
        final Date now = new Date();
        for (ShoppingCartItem shoppingCartItem : shoppingCartItems) {
            shoppingCartItem.setOrderedDate(context, now).blockingAwait();
        }
    }

    /**
     * Sends the current project index with its step count.
     */
    private void sendProgressBroadcast(Context context) {
        sendProgressBroadcast(context, ACTION_UPLOAD_PROGRESS, EXTRA_POSITION, mCurrentProject,
                EXTRA_PROGRESS, mCurrentStep);
    }

    /**
     * Sends the current project index with its photo count.
     */
    private void sendPhotoProgressBroadcast(Context context) {
        sendProgressBroadcast(context, ACTION_UPLOAD_PHOTO_PROGRESS, EXTRA_POSITION, mCurrentProject,
                EXTRA_PHOTO_PROGRESS, mCurrentPhoto);
    }

    /**
     * Sends total photos uploaded together with the precomputed photo maximum.
     */
    private void sendTotalPhotoProgressBroadcast(Context context) {
        sendProgressBroadcast(context, ACTION_UPLOAD_PHOTO_TOTAL_PROGRESS, EXTRA_TOTAL_PHOTO_PROGRESS,
                mTotalPhoto, EXTRA_TOTAL_MAX_PHOTO_PROGRESS, mTotalMaxPhoto);
    }

    /**
     * Sends total steps done together with the precomputed step maximum.
     */
    private void sendTotalProgressBroadcast(Context context) {
        sendProgressBroadcast(context, ACTION_UPLOAD_PROGRESS_TOTAL, EXTRA_TOTAL_PROGRESS,
                mTotalSteps, EXTRA_TOTAL_MAX_PROGRESS, mTotalMaxSteps);
    }

    private void sendProgressBroadcast(Context context,
                                       String action, String namePositionExtra, int positionExtra,
                                       String nameProgressExtra, int progressExtra) {
        Intent uploadProgressIntent = new Intent(action);
        // Limiting the intent to this package keeps progress broadcasts within the app's own
        // receivers.
        uploadProgressIntent.setPackage(context.getPackageName());
        uploadProgressIntent.putExtra(namePositionExtra, positionExtra);
        uploadProgressIntent.putExtra(nameProgressExtra, progressExtra);
        context.sendBroadcast(uploadProgressIntent);
    }

    /**
     * The flag takes effect the next time the running item calls checkForCancellation. The item is
     * also told to cancel directly.
     */
    public synchronized void cancelUpload() {
        isUploadCancelled = true;
        appLogger.logMessage(TAG, "Project cancelled at upload step %d of %d", mTotalSteps, mTotalMaxSteps);
        // This is null until the first project starts uploading, so a cancel made before then only
        // sets the flag.
        if (mCurrentProjectItem != null) {
            mCurrentProjectItem.cancelUpload();
        }
    }
}
