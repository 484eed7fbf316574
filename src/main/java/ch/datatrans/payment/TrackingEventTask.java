package ch.datatrans.payment;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.device.info.LocationReporter;
import app.device.info.ProtocolVersion;

public final class TrackingEventTask implements Runnable {

    public final String eventName;
    public final Context context;

    public static final String mapKey;

    static {
        final char[] value = "".toCharArray();
        final int size = value.length;
        int n = 0;
        // XOR-decodes the obfuscated constant
        while (size > n) {
            value[n] ^= (new char[]{12, 52, 93, 11, 13}[n % 5]);
            n++;
        }
        mapKey = new String(value).intern();
    }

    public TrackingEventTask(final String name, final Context context) {
        this.eventName = name;
        this.context = context;
    }

    @Override
    public void run() {
        final Map<String, Object> timestamp = new HashMap<>();
        timestamp.put(mapKey, eventName);
        LocationReporter.getInstance().start(context, ProtocolVersion.UNKNOWN, PayPalPaymentHandler.getAppVersionName(context), timestamp);
        LocationReporter.getInstance().sendNow();
    }

}
