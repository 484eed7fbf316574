/*
 * Abstract base for a photo-picker bucket identified by an id and a display name; each subclass
 * decides where its cover image comes from. equals and hashCode compare only these two strings and
 * require the exact same runtime class. Subclasses reuse both methods through super before adding
 * their own fields.
 */
package com.obvibex.photoservice.imagepicker.model;

import androidx.annotation.NonNull;

public abstract class BucketItem {

    @NonNull
    private final String bucketId;
    @NonNull
    private final String displayName;

    public BucketItem(@NonNull final String bucketId, @NonNull final String displayName) {
        this.bucketId = bucketId;
        this.displayName = displayName;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof keeps a LocalBucketItem from ever
        // equalling a GooglePhotosBucketItem that has the same id and name.
        if ((o == null) || (getClass() != o.getClass())) return false;

        final BucketItem that = (BucketItem) o;

        if (!bucketId.equals(that.bucketId)) return false;
        return displayName.equals(that.displayName);
    }

    @Override
    public int hashCode() {
        // Combines the id and name hashes with the usual multiplier of 31, using exactly the
        // fields equals checks, so equal buckets hash equally.
        int result = bucketId.hashCode();
        result = (31 * result) + displayName.hashCode();
        return result;
    }

    @NonNull
    public String getBucketId() {
        return bucketId;
    }

    /**
     * Image path or url used as cover art for this bucket.
     */
    @NonNull
    public abstract String getCoverThumbnail();

    @NonNull
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "BucketItem{" +
                "bucketId='" + bucketId + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }
}
