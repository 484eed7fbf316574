/*
 * Thumbnail for an image already in the pool, built from a PoolImage; its file path is computed on
 * demand, and it sorts newest first by lastModified.
 */
package com.obvibex.libs.core.datamodel.imageprovider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obvibex.libs.core.datamodel.PoolImage;
import com.obvibex.libs.core.model.imageprovider.ImportedImageProvider;

public class ImportedThumbnail extends Thumbnail {

    private String imageIdInSource;
    private final long lastModified;

    public ImportedThumbnail(PoolImage poolImage, long lastModified) {
        super();
        this.lastModified = lastModified;
        // The same pool image id is stored twice: as a Long here for getImagePath, and as a String
        // in id for equals and hashCode.
        setImportedImageId(poolImage.getImageId());
        id = String.valueOf(poolImage.getImageId());
    }

    @Override
    public long getDate() {
        return lastModified;
    }

    @Override
    public int compareTo(@NonNull Thumbnail thumbnail) {
        long date = thumbnail.getDate();
        int result;
        if (lastModified > date) {
            result = -1;
        } else if (lastModified < date) {
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public boolean hasImagePath() {
        return true;
    }

    @Override
    public String getImagePath(Context context) {
        // Keeps no path of its own; asks ImportedImageProvider to derive it from the context and
        // the imported image id.
        return ImportedImageProvider.getImportedImagePath(context, getImportedImageId());
    }

    public String getImageIdInSource() {
        return imageIdInSource;
    }

    public void setImageIdInSource(String imageIdInSource) {
        this.imageIdInSource = imageIdInSource;
    }
}
