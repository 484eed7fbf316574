/*
 * Bundles thumbnail buckets with the ImageProvider that produced them and their Provider, all
 * fixed at construction and returned by plain getters.
 */
package com.obvibex.libs.core.datamodel.event.imageprovider;

import com.obvibex.libs.core.datamodel.imageprovider.Thumbnail;
import com.obvibex.libs.core.model.imageprovider.ImageBucket;
import com.obvibex.libs.core.model.imageprovider.ImageProvider;
import com.obvibex.photoservice.model.Provider;

import java.util.List;

public class ThumbnailMetaDataReadyEvent {

    private List<ImageBucket<Thumbnail>> thumbnails;
    private ImageProvider imageProvider;
    private Provider provider;

    public ThumbnailMetaDataReadyEvent(List<ImageBucket<Thumbnail>> thumbnails, ImageProvider imageProvider, Provider provider) {
        this.thumbnails = thumbnails;
        this.imageProvider = imageProvider;
        this.provider = provider;
    }

    /**
     * Returns the thumbnails field, the same list instance given to the constructor; each
     * ImageBucket in it holds Thumbnail items.
     */
    public List<ImageBucket<Thumbnail>> getImageBuckets() {
        return thumbnails;
    }

    public ImageProvider getImageProvider() {
        return imageProvider;
    }

    public Provider getProvider() {
        return provider;
    }
}
