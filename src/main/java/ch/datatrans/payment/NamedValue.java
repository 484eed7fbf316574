package ch.datatrans.payment;

import androidx.annotation.NonNull;

/**
 * Base class holding a single string value.
 */
public abstract class NamedValue {

    public String value;

    public NamedValue(@NonNull String value) {
        this.value = value;
    }

    /**
     * Returns the value.
     */
    @NonNull
    public String getValue() {
        return value;
    }
}
