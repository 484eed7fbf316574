/*
 * Runs an order upload as a foreground service. Each start posts the intent's extras, with its
 * start id, to a handler on a background thread; there the upload runs and the service then stops.
 * Bound clients instead get a Messenger whose handler runs on a second thread, so a stop message
 * can cancel the upload while the first thread is busy. Progress arrives as app broadcasts, which
 * update an UploadProgressModel and redraw the ongoing notification; an order-submitted broadcast
 * swaps it for a finished notification. The notification builders are created in onStartCommand,
 * so broadcast handling relies on the service having been started first.
 */
package com.obvibex.photoservice.upload;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.obvibex.photoservice.R;
import com.obvibex.photoservice.core.android.AndroidVersion;
import com.obvibex.photoservice.di.AppInjector;
import com.obvibex.photoservice.di.InjectorProvider;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.store.ObvibexStoreActivity;

import java.util.Objects;

public class UploadService extends Service {

    /**
     * Extra keys a starter puts on the intent; the whole extras bundle travels in the handler
     * message.
     */
    public static final String ARG_STOP_UPLOAD = "arg_stop_upload";
    public static final String ARG_SESSION_ID = "arg_session_id";
    public static final String ARG_ORDER_SUMMARY = "arg_order_summary";
    public static final String ARG_DELIVERY_INFO = "arg_delivery_info";
    public static final String ARG_BILLING_INFO = "arg_billing_info";
    public static final String ARG_PAYMENT_INFO = "arg_payment_info";
    public static final String ARG_PURCHASE_EVENT_DATA = "arg_purchase_event_data";
    public static final String ARG_GREETING = "arg_greeting";
    private static final String TAG = UploadService.class.getSimpleName();
    private static final String UPLOAD_NOTIFICATION_CHANNEL = "UploadNotificationChannel";
    /**
     * The ongoing notification and startForeground share this id, so each notify call replaces the
     * foreground notification in place. The finished notification uses its own id, so it survives
     * stopForeground(true).
     */
    private static final int UPLOAD_NOTIFICATION_ID = 42;
    private static final int UPLOAD_FINISHED_NOTIFICATION_ID = 1337;
    /**
     * Latest totals from the progress broadcasts; written only by the receiver and read by
     * refreshRemoteView.
     */
    private final UploadProgressModel uploadProgressModel = new UploadProgressModel();
    /**
     * Registered on the application context in onCreate and removed in onDestroy. Registered
     * without a handler, it runs on the main thread.
     */
    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UploadService.this.onUploadProgressUpdate(intent);
        }
    };
    /**
     * Runs uploads posted by onStartCommand, one at a time and in order.
     */
    @Nullable
    private HandlerThread serviceThread;
    @Nullable
    private ServiceHandler serviceHandler;

    /**
     * A separate looper for Messenger messages, so a stop request is not queued behind a running
     * upload.
     */
    @Nullable
    private HandlerThread messengerThread;
    @Nullable
    private ServiceHandler messengerHandler;
    @Nullable
    private Messenger messenger;

    private AppLogger appLogger;
    private AppInjector injector;

    /**
     * Set when an upload begins and read by onStopMessage on the other thread. A stop before any
     * upload has begun finds it null and does nothing.
     */
    @Nullable
    private UploadManager uploadManager;

    private NotificationCompat.Builder uploadNotificationBuilder;
    private NotificationCompat.Builder uploadFinishedNotificationBuilder;
    private NotificationManager notificationManager;
    private RemoteViews notificationLayout;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        CharSequence name = getString(R.string.app_name);

        NotificationChannel notificationChannel = new NotificationChannel(
                UPLOAD_NOTIFICATION_CHANNEL,
                name,
                NotificationManager.IMPORTANCE_LOW);
        notificationChannel.enableVibration(false);
        notificationChannel.enableLights(false);
        notificationChannel.setSound(null, null);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    private void onUploadProgressUpdate(Intent intent) {
        switch (intent.getAction()) {
            case "uploadProgressTotal":
                // A missing extra reads as 0; with a zero maximum, calcPercentageProgress returns
                // 0 or 100 rather than failing.
                uploadProgressModel.setMaxProgress(intent.getIntExtra("totalMaxProgress", 0));
                uploadProgressModel.setProgress(intent.getIntExtra("totalProgress", 0));
                // The layout is rebuilt before notify so the posted notification carries the new
                // numbers.
                refreshRemoteView();
                notificationManager.notify(UPLOAD_NOTIFICATION_ID, uploadNotificationBuilder.build());
                break;
            case "uploadPhotoTotalProgress":
                uploadProgressModel.setMaxPhotoProgress(intent.getIntExtra("totalMaxPhotoProgress", 0));
                uploadProgressModel.setPhotoProgress(intent.getIntExtra("totalPhotoProgress", 0));
                refreshRemoteView();
                notificationManager.notify(UPLOAD_NOTIFICATION_ID, uploadNotificationBuilder.build());
                break;
            // Posted under its own id before stopForeground(true) removes the ongoing
            // notification, so the user is left with the result.
            case "orderSubmitted": {
                int orderId = intent.getIntExtra("orderId", 0);
                final Notification doneNotification =
                        uploadFinishedNotificationBuilder.setContentText(getString(R.string.upload_progress_subtitle_done, orderId)).build();
                notificationManager.notify(UPLOAD_FINISHED_NOTIFICATION_ID, doneNotification);
                stopForeground(true);
                stopSelf();
            }
            break;
            // On error only the ongoing notification is removed, and no finished notification is
            // shown.
            case "uploadError":
                stopForeground(true);
                stopSelf();
                break;
        }
    }

    /**
     * A fresh RemoteViews each time stops earlier set actions from piling up. It is set both as
     * the custom content view and as the older content field.
     */
    private void refreshRemoteView() {
        notificationLayout = new RemoteViews(getPackageName(), R.layout.upload_notification);
        notificationLayout.setProgressBar(R.id.progress_bar, uploadProgressModel.getMaxProgress(), uploadProgressModel.getProgress(), false);
        notificationLayout.setTextViewText(R.id.percentage_done, uploadProgressModel.calcPercentageProgress() + "%");
        notificationLayout.setTextViewText(R.id.photo_progress,
                getString(R.string.upload_photo_count, uploadProgressModel.getPhotoProgress(), uploadProgressModel.getMaxPhotoProgress()));

        uploadNotificationBuilder
                .setCustomContentView(notificationLayout)
                .setContent(notificationLayout);
    }

    @Override
    public void onCreate() {
        // The application must implement InjectorProvider and return an AppInjector, or these
        // casts throw.
        injector = (AppInjector) ((InjectorProvider) getApplication()).getInjector();
        appLogger = injector.getAppLogger();

        serviceThread = new HandlerThread("UploadServiceThread", THREAD_PRIORITY_BACKGROUND);
        serviceThread.start();

        final ServiceHandler.MessageListener messageListener = new ServiceHandler.MessageListener() {
            @Override
            public void onUploadMessage(int startId, int sessionId, @NonNull UploadData uploadData) {
                try {
                    uploadManager = new UploadManager(injector);
                    uploadManager.uploadOrder(getApplication(), sessionId, uploadData);
                } catch (Exception e) {
                    appLogger.logError(TAG, "Error uploading order", e);
                    e.printStackTrace();
                }

                stopForeground(true);
                // stopSelf(startId) stops only if no later start has arrived, so a second queued
                // upload keeps the service alive.
                stopSelf(startId);
            }

            @Override
            public void onStopMessage() {
                if (uploadManager != null) {
                    uploadManager.cancelUpload();
                    stopForeground(true);
                    stopSelf();
                }
            }
        };

        // Both handlers share one listener, so either thread can run an upload or a stop.
        serviceHandler = new ServiceHandler(serviceThread.getLooper(), messageListener);

        messengerThread = new HandlerThread("UploadServiceMessengerThread", THREAD_PRIORITY_BACKGROUND);
        messengerThread.start();

        messengerHandler = new ServiceHandler(messengerThread.getLooper(), messageListener);
        // Clients sending to this Messenger reach messengerHandler on messengerThread.
        messenger = new Messenger(messengerHandler);

        final IntentFilter filter = new IntentFilter();
        filter.addAction("uploadProgressTotal");
        filter.addAction("uploadPhotoTotalProgress");
        filter.addAction("orderSubmitted");
        filter.addAction("uploadError");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(getApplication(), progressReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The messenger exists from onCreate until onDestroy clears it.
        return Objects.requireNonNull(messenger).getBinder();
    }

    @Override
    public void onDestroy() {
        // Must be unregistered on the same application context it was registered on.
        getApplication().unregisterReceiver(progressReceiver);

        if (messengerThread != null) {
            // quitSafely runs messages that are already due, then ends the looper; later messages
            // are dropped.
            messengerThread.quitSafely();
        }

        if (serviceThread != null) {
            serviceThread.quitSafely();
        }

        if (serviceHandler != null) {
            serviceHandler.stop();
        }

        if (messengerHandler != null) {
            messengerHandler.stop();
        }

        serviceHandler = null;
        messengerHandler = null;
        messenger = null;

        serviceThread = null;
        messengerThread = null;
        uploadManager = null;

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start id rides in arg1 and the intent's extras become the message data, for the
        // service thread to act on.
        final Message message = Objects.requireNonNull(serviceHandler).obtainMessage();
        message.arg1 = startId;
        final Bundle args = intent.getExtras();
        message.setData(args);
        Objects.requireNonNull(serviceHandler).sendMessage(message);

        // Tapping either notification brings the store activity to the front with its parent stack
        // behind it.
        final Intent returnIntent = ObvibexStoreActivity.newIntent(this);
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(returnIntent);
        final PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(0,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Channels exist only from Android 8 on. Creating an existing channel again keeps the
        // settings it already has.
        if (AndroidVersion.INSTANCE.isAtLeast8()) {
            createNotificationChannel();
        }

        notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        uploadFinishedNotificationBuilder =
                new NotificationCompat.Builder(this, UPLOAD_NOTIFICATION_CHANNEL)
                        .setSmallIcon(R.drawable.ic_check_circle_green_24dp)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(getString(R.string.upload_progress_title_done))
                        .setColor(ContextCompat.getColor(this, R.color.green_79AC2B))
                        .setAutoCancel(true);

        // Starts as the empty layout until the first progress broadcast, after which
        // refreshRemoteView replaces it.
        notificationLayout = new RemoteViews(getPackageName(), R.layout.upload_notification);

        // OnlyAlertOnce keeps the frequent notify calls under the same id from alerting again.
        uploadNotificationBuilder =
                new NotificationCompat.Builder(this, UPLOAD_NOTIFICATION_CHANNEL)
                        .setSmallIcon(android.R.drawable.stat_sys_upload)
                        .setContentIntent(pendingIntent)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                        .setCustomContentView(notificationLayout)
                        .setContent(notificationLayout);
        // Called on every start with the same id, so a later start replaces the existing
        // notification rather than adding one.
        startForeground(UPLOAD_NOTIFICATION_ID, uploadNotificationBuilder.build());

        // NOT_STICKY means a killed service is not restarted, so the system does not resume an
        // interrupted upload.
        return START_NOT_STICKY;
    }
}
