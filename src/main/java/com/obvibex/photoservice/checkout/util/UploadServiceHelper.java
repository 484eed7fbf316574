/*
 * Persists the state of an order upload in a private SharedPreferences file: the order id, order
 * date, order summary as Gson JSON, and a ServiceState stored as its ordinal. Each setter writes
 * one key with apply(), which updates memory at once and writes to disk in the background. Getters
 * return defaults when a key is missing: NONE, the current time, -1 and, for the summary, whatever
 * Gson returns for an empty string. isMyServiceRunning checks separately whether UploadService is
 * currently running.
 */
package com.obvibex.photoservice.checkout.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obvibex.photoservice.api.models.checkout.OrderSummaryModel;
import com.obvibex.photoservice.upload.UploadService;

import java.util.Date;

public class UploadServiceHelper {
  private static final String PREFS_UPLOAD_SERVICE_HELPER = "uploadServiceHelperPreferences";
  private static final String PREFS_KEY_ORDER_ID = "orderId";
  private static final String PREFS_KEY_ORDER_DATE = "orderDate";
  private static final String PREFS_KEY_ORDER_SUMMARY_MODEL = "orderSummaryModel";
  private static final String PREFS_KEY_SERVICE_STATE = "serviceState";

  private static UploadServiceHelper instance = null;
  private final SharedPreferences uploadPreferences;
  private final Gson gson = new Gson();

  /**
   * Keeps the first instance created; the context passed on later calls is ignored.
   */
  public static UploadServiceHelper getInstance(@NonNull Context context) {
    if (instance == null) {
      instance = new UploadServiceHelper(context);
    }
    return instance;
  }

  public enum ServiceState {
    NONE, UPLOADING, CONFIRMING, FINISHED;

    /**
     * Any ordinal outside the enum's range maps to NONE. Because states are stored by ordinal,
     * reordering the constants changes the meaning of values already saved.
     */
    private static ServiceState byOrdinal(int ordinal) {
      ServiceState[] values = ServiceState.values();
      if (values.length <= ordinal || ordinal < 0) {
        return ServiceState.NONE;
      } else {
        return values[ordinal];
      }
    }

    public static ServiceState fromOrdinal(int ordinal) {
      return ServiceState.byOrdinal(ordinal);
    }
  }

  public UploadServiceHelper(Context context) {
    uploadPreferences = context.getSharedPreferences(PREFS_UPLOAD_SERVICE_HELPER,
        Context.MODE_PRIVATE);
  }

  public static boolean isMyServiceRunning(Context context) {
    ActivityManager manager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service : manager
        .getRunningServices(Integer.MAX_VALUE)) {
      // A service matches only if its class name equals UploadService's fully qualified name.
      if (UploadService.class.getName().equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;
  }

  public ServiceState getServiceState() {
    return ServiceState
        .fromOrdinal(uploadPreferences.getInt(PREFS_KEY_SERVICE_STATE, ServiceState.NONE.ordinal()));
  }

  public Date getOrderDate() {
    // With no stored date, each call returns the current time instead of a fixed value.
    return new Date(uploadPreferences.getLong(PREFS_KEY_ORDER_DATE,
        new Date().getTime()));
  }

  public int getOrderId() {
    // -1 signals that no order id has been saved.
    return uploadPreferences.getInt(PREFS_KEY_ORDER_ID, -1);
  }

  public OrderSummaryModel getOrderSummaryModel() {
    return gson.fromJson(uploadPreferences.getString(PREFS_KEY_ORDER_SUMMARY_MODEL, ""),
        OrderSummaryModel.class);
  }

  public void setOrderDate(Date orderDate) {
    uploadPreferences.edit().putLong(PREFS_KEY_ORDER_DATE, orderDate.getTime()).apply();
  }

  public void setOrderId(int orderId) {
    uploadPreferences.edit().putInt(PREFS_KEY_ORDER_ID, orderId).apply();
  }

  public void setOrderSummaryModel(OrderSummaryModel orderSummaryModel) {
    uploadPreferences.edit()
        .putString(PREFS_KEY_ORDER_SUMMARY_MODEL, gson.toJson(orderSummaryModel)).apply();
  }

  public void setServiceState(ServiceState serviceState) {
    uploadPreferences.edit().putInt(PREFS_KEY_SERVICE_STATE, serviceState.ordinal()).apply();
  }
}
