/*
 * Pairs each backside-text choice with the number stored for it, and maps a stored number back to
 * its choice.
 */
package com.obvibex.libs.core.datamodel;

/**
 * What is printed on the back of a photo print; the value is stored in
 * PROJECT.PHOTOS_BACKSIDE_TEXT_TYPE and is also the index of the choice in the options dialog.
 */
public enum BacksideTextType {
    PROJECT_NAME(0L),
    DATE_TAKEN(1L),
    CUSTOM(2L);

    private final Long value;

    BacksideTextType(Long value) {
        this.value = value;
    }

    public Long value() {
        return value;
    }

    /**
     * Returns null for an id that matches no constant.
     */
    public static BacksideTextType byId(long id) {
        // Linear search over the constants; e.g. byId(2) returns CUSTOM and byId(5) returns null.
        for (BacksideTextType type : values()) {
            if (type.value == id) {
                return type;
            }
        }
        return null;
    }
}
