/*
 * Mutable holder of two strings read through `getFirst` and `getSecond`; its public fields can
 * also be reassigned directly.
 */
package ch.datatrans.payment;

@SuppressWarnings("WeakerAccess")
public final class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
