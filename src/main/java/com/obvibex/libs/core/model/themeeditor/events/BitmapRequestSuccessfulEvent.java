/*
 * Reports a successful bitmap request, pairing the request's UUID with a path string.
 */
package com.obvibex.libs.core.model.themeeditor.events;

import java.util.UUID;

public class BitmapRequestSuccessfulEvent {
    public UUID uuid;
    public String path;

    public BitmapRequestSuccessfulEvent(UUID uuid, String path) {
        this.uuid = uuid;
        this.path = path;
    }
}
