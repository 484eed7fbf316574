/*
 * Bucket whose cover image is a fixed thumbnail URL given at construction. Equality and hashing
 * extend the base id and name with that URL, so two buckets that differ only in their cover URL
 * are unequal.
 */
package com.obvibex.photoservice.imagepicker.model;

import androidx.annotation.NonNull;

public class GooglePhotosBucketItem extends BucketItem {

    @NonNull
    private final String coverThumbnailUrl;

    public GooglePhotosBucketItem(@NonNull final String bucketId, @NonNull final String displayName, @NonNull final String coverThumbnailUrl) {
        super(bucketId, displayName);
        this.coverThumbnailUrl = coverThumbnailUrl;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        if (!super.equals(o)) return false;

        final GooglePhotosBucketItem that = (GooglePhotosBucketItem) o;

        return coverThumbnailUrl.equals(that.coverThumbnailUrl);
    }

    @Override
    public int hashCode() {
        // Folds the URL into the base hash with the same multiply-by-31 step as BucketItem,
        // matching the fields equals compares.
        int result = super.hashCode();
        result = (31 * result) + coverThumbnailUrl.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "GooglePhotosBucketItem{" +
                "coverThumbnailUrl='" + coverThumbnailUrl + '\'' +
                "} " + super.toString();
    }

    @NonNull
    @Override
    public String getCoverThumbnail() {
        return coverThumbnailUrl;
    }
}
