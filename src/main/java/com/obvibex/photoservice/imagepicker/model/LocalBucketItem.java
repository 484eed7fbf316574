/*
 * Bucket backed by a list of local thumbnails, whose cover is picked by creation date. bucketSize
 * is read from the list once, at construction, and both it and the list take part in equals and
 * hashCode. The two cover methods use the same newest-first sort; one returns the item's image
 * path and the other returns the item itself.
 */
package com.obvibex.photoservice.imagepicker.model;

import androidx.annotation.NonNull;

import com.annimon.stream.Stream;

import java.util.List;

public class LocalBucketItem extends BucketItem {

    @NonNull
    private final List<LocalThumbnailItem> thumbnailItems;
    private final int bucketSize;

    public LocalBucketItem(@NonNull String bucketId, @NonNull String displayName, @NonNull List<LocalThumbnailItem> thumbnailItems) {
        super(bucketId, displayName);
        this.thumbnailItems = thumbnailItems;
        bucketSize = thumbnailItems.size();
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        if (!super.equals(o)) return false;

        final LocalBucketItem that = (LocalBucketItem) o;

        if (bucketSize != that.bucketSize) return false;
        return thumbnailItems.equals(that.thumbnailItems);
    }

    /**
     * Image path of the newest thumbnail in this bucket.
     */
    @NonNull
    @Override
    public String getCoverThumbnail() {
        // The comparator names its arguments in reverse, so Long.compare(t1, t2) sorts by
        // descending creation date. For dates 100, 300 and 200 the first element is the item dated
        // 300. With an empty list findFirst is empty and get throws.
        return Stream.of(thumbnailItems)
                .sorted(((t2, t1) -> Long.compare(t1.getCreationDate(), t2.getCreationDate())))
                .findFirst()
                .get()
                .getImagePath();
    }

    /**
     * Newest thumbnail item in this bucket.
     */
    public LocalThumbnailItem getCoverThumbnailItem() {
        // Uses the same descending sort as getCoverThumbnail but returns the whole item, so
        // callers can reach more than its path; it also throws on an empty list.
        return Stream.of(thumbnailItems)
                .sorted(((t2, t1) -> Long.compare(t1.getCreationDate(), t2.getCreationDate())))
                .findFirst()
                .get();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + thumbnailItems.hashCode();
        result = 31 * result + bucketSize;
        return result;
    }

    @NonNull
    public List<LocalThumbnailItem> getThumbnailItems() {
        return thumbnailItems;
    }

    @Override
    public String toString() {
        return "LocalBucketItem{" +
                "thumbnailItems=" + thumbnailItems +
                ", bucketSize=" + bucketSize +
                '}';
    }
}
