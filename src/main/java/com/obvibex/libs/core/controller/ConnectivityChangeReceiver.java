package com.obvibex.libs.core.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvibex.libs.core.util.NetworkUtils;

/**
 * Tells its listener whether the device is online whenever the connectivity changes.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    public interface ConnectivityChangeReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    private ConnectivityChangeReceiverListener listener;

    public void setListener(ConnectivityChangeReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onNetworkConnectionChanged(NetworkUtils.isNetworkAvailable(context));
        }
    }
}
