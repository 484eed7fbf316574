package app.device.info;

/**
 * Stand-in for the PayPal device-data collector's protocol versions (the collector is not served).
 */
public enum ProtocolVersion {
    UNKNOWN
}
