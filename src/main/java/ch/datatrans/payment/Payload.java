package ch.datatrans.payment;

public final class Payload {
    public final String value;

    /**
     * @param value the payload
     */
    public Payload(String value) {
        this.value = value;
    }

    /**
     * Get the payload.
     *
     * @return the payload
     */
    public String getValue() {
        return value;
    }
}
