/*
 * Carries a request to load a bitmap from a file path for an image editor item.
 */
package com.obvibex.libs.core.model.themeeditor.events;

import com.obvibex.libs.core.model.themeeditor.ImageEditorItem;

import java.util.UUID;

public class BitmapRequestFromPathEvent {
    public UUID loadingToken;
    public UUID uuid;
    public String path;
    public ImageEditorItem editorItem;

    /**
     * The argument order is uuid then loadingToken, which differs from the field order; both are
     * UUIDs, so swapping them still compiles.
     */
    public BitmapRequestFromPathEvent(UUID uuid, UUID loadingToken, ImageEditorItem editorItem, String path) {
        this.loadingToken = loadingToken;
        this.uuid = uuid;
        this.editorItem = editorItem;
        this.path = path;
    }
}
