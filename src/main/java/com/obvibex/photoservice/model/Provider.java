/*
 * Maps each provider to a numeric id and looks providers up by that id through a map filled once
 * when the enum loads.
 */
package com.obvibex.photoservice.model;

import java.util.HashMap;
import java.util.Map;

public enum Provider {
    LOCAL(1),
    GOOGLE_PHOTOS(2);


    private final int value;

    private static Map<Long, Provider> map = new HashMap<>();

    static {
        for (Provider type : Provider.values()) {
            map.put(type.value(), type);
        }
    }

    Provider(final int value) {
        this.value = value;
    }

    public Long value() {
        return Long.valueOf(this.value);
    }

    /**
     * Returns null for an id with no provider; keys are Long, so byId(1L) gives LOCAL.
     */
    public static Provider byId(Long id) {
        return map.get(id);
    }

}
