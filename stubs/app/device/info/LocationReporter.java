package app.device.info;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the PayPal device-data collector (the collector is not served): it keeps the data of the
 * current session under a session id; its risk server is not rebuilt, so sending delivers nothing.
 */
public final class LocationReporter {
    private static final LocationReporter INSTANCE = new LocationReporter();

    public String sessionId = UUID.randomUUID().toString().replace("-", "");
    public final Map<String, Object> data = new HashMap<>();

    public static LocationReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Context context, ProtocolVersion version, String appVersion, Map<String, Object> params) {
        sessionId = UUID.randomUUID().toString().replace("-", "");
        data.clear();
        data.putAll(params);
    }

    /** Without the risk server there is no one to send the data to. */
    public synchronized void sendNow() {
    }

    public synchronized String getSessionId() {
        return sessionId;
    }
}
