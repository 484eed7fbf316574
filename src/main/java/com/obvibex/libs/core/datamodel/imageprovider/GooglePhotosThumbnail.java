/*
 * Thumbnail for a remote image, reached by URL rather than a file path, and ordered by its
 * timestamp.
 */
package com.obvibex.libs.core.datamodel.imageprovider;

import androidx.annotation.NonNull;

public class GooglePhotosThumbnail extends Thumbnail {

    private final String baseUrl;
    private final long timestamp;

    public GooglePhotosThumbnail(String baseUrl, String id, long timestamp) {
        super();
        this.baseUrl = baseUrl;
        this.id = id;
        this.timestamp = timestamp;
    }

    @Override
    public long getDate() {
        return timestamp;
    }

    @Override
    public boolean hasImageUrl() {
        // Always true, so callers load this image through getImageUrl; hasImagePath stays false as
        // inherited from Thumbnail.
        return true;
    }

    @Override
    public String getImageUrl() {
        return baseUrl;
    }

    @Override
    public int compareTo(@NonNull Thumbnail thumbnail) {
        long date = thumbnail.getDate();
        int result;
        if (timestamp > date) {
            result = -1;
        } else if (timestamp < date) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }
}
