/*
 * Carries a single ImageSource, set once in the constructor; getImageSources returns that same
 * reference, never a collection.
 */
package com.obvibex.libs.core.datamodel.event.imageprovider;

import com.obvibex.libs.core.datamodel.ImageSource;

public class ImageSourceUpdateEvent {
    private ImageSource imageSource;

    public ImageSourceUpdateEvent(ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    public ImageSource getImageSources() {
        return imageSource;
    }
}
