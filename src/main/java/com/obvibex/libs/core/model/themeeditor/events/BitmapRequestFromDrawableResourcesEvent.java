/*
 * Carries a request to load a bitmap for an image editor item from a drawable resource id, with a
 * uuid but no loading token.
 */
package com.obvibex.libs.core.model.themeeditor.events;

import com.obvibex.libs.core.model.themeeditor.ImageEditorItem;

import java.util.UUID;

public class BitmapRequestFromDrawableResourcesEvent {
    public UUID uuid;
    public ImageEditorItem editorItem;
    public int resId;

    public BitmapRequestFromDrawableResourcesEvent(UUID uuid, ImageEditorItem editorItem, int resId) {
        this.uuid = uuid;
        this.editorItem = editorItem;
        this.resId = resId;
    }
}
