/*
 * Gives every sawmill an enabled switch that is true unless overridden, as the disabled sawmill
 * does.
 */
package com.obvibex.photoservice.core.logging;

/**
 * The enabled switch of {@link Sawmill}, declared in Java so that Kotlin callers may read it both
 * as {@code isEnabled} and as {@code isEnabled()}. A sawmill is enabled unless it says otherwise.
 */
public interface SawmillSwitch {
    default boolean isEnabled() {
        return true;
    }
}
