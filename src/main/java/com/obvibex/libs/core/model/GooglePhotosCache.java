/*
 * Process-wide singleton holding the last loaded list of Google Photos thumbnail buckets. A null
 * list means nothing is cached, which hasData reports and clear restores. The list reference is
 * stored and returned as given, with no copy.
 */
package com.obvibex.libs.core.model;

import com.obvibex.libs.core.datamodel.imageprovider.Thumbnail;
import com.obvibex.libs.core.model.imageprovider.ImageBucket;

import java.util.List;

public class GooglePhotosCache {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final GooglePhotosCache instance = new GooglePhotosCache();

    private List<ImageBucket<Thumbnail>> imageBuckets;

    private GooglePhotosCache() {
    }

    public static GooglePhotosCache getInstance() {
        return instance;
    }

    public void clear() {
        imageBuckets = null;
    }

    public List<ImageBucket<Thumbnail>> getImageBuckets() {
        return imageBuckets;
    }

    public boolean hasData() {
        return imageBuckets != null;
    }

    public void setImageBuckets(List<ImageBucket<Thumbnail>> imageBuckets) {
        this.imageBuckets = imageBuckets;
    }
}
