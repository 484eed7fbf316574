/*
 * Thumbnail for an image file on the device, identified by its path and sorted newest first by
 * creation date.
 */
package com.obvibex.libs.core.datamodel.imageprovider;

import android.content.Context;

import androidx.annotation.NonNull;

public class LocalThumbnail extends Thumbnail {

    private final String imagePath;
    private final long creationDate;

    public LocalThumbnail(String imagePath, long creationDate) {
        super();
        this.imagePath = imagePath;
        this.creationDate = creationDate;
        // Using the path as id makes two LocalThumbnail objects with the same path equal and hash
        // alike, whatever their dates.
        id = imagePath;
    }

    @Override
    public long getDate() {
        return creationDate;
    }

    @Override
    public boolean hasImagePath() {
        return true;
    }

    @Override
    public String getImagePath(Context context) {
        // Returns the stored path; the context is not used.
        return imagePath;
    }

    @Override
    public int compareTo(@NonNull Thumbnail thumbnail) {
        long date = thumbnail.getDate();
        int result;
        if (creationDate > date) {
            result = -1;
        } else if (creationDate < date) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }
}
