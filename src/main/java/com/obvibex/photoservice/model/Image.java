/*
 * Holds one image's metadata as a Room row in image_table keyed by its hash, and passes it between
 * Android components as a Parcelable. Size is stored as embedded columns. The import-to-project
 * timestamp is not a column, yet it is parcelled, copied and used for sorting, while equals and
 * hashCode leave it out. Images sort by import timestamp ascending, then by creation date
 * descending.
 */
package com.obvibex.photoservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "image_table")
public class Image implements Parcelable, Comparable {

    /**
     * Rebuilds images through the private Parcel constructor, which must read fields in the same
     * order that writeToParcel writes them.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    /**
     * Primary key of image_table; MetaProjectImageJoin.imageHash refers to this column through a
     * foreign key.
     */
    @PrimaryKey
    @NonNull
    private String hash;

    private long creationDate;

    /**
     * The fields of Size become columns of image_table rather than a separate table.
     */
    @Embedded
    @NonNull
    private Size size;

    @NonNull
    private String pathInCache;

    @NonNull
    private String localeFileId;

    /**
     * Not persisted, so an Image loaded from Room starts at 0 until the setter, the copy
     * constructor or a parcel fills it.
     */
    @Ignore
    private long importedToProjectTimestamp;

    public Image(@NonNull String hash,
                 long creationDate,
                 @NonNull Size size,
                 @NonNull String pathInCache,
                 @NonNull String localeFileId) {
        this.hash = hash;
        this.creationDate = creationDate;
        this.size = size;
        this.pathInCache = pathInCache;
        this.localeFileId = localeFileId;
    }

    /**
     * Example: A(import 5, created 100) against B(import 5, created 200) ties on import, then
     * returns 1 because A is older, so B sorts first. Any argument that is not an Image throws
     * ClassCastException, and equal timestamps give 0 even for different hashes.
     */
    @Override
    public int compareTo(Object o) {
        Image anotherImage = (Image) o;

        if (this.importedToProjectTimestamp < anotherImage.importedToProjectTimestamp)
            return -1;
        else if (this.importedToProjectTimestamp > anotherImage.importedToProjectTimestamp)
            return 1;
        else {
            if (this.creationDate < anotherImage.creationDate)
                return 1;
            else if (this.creationDate > anotherImage.creationDate)
                return -1;
            else return 0;
        }
    }

    /**
     * Copies every field including the import timestamp, but assigns the same Size reference
     * instead of a new Size.
     */
    public Image(Image image) {
        this.hash = image.hash;
        this.creationDate = image.creationDate;
        this.size = image.size;
        this.pathInCache = image.pathInCache;
        this.localeFileId = image.localeFileId;
        this.importedToProjectTimestamp = image.importedToProjectTimestamp;
    }

    /**
     * requireNonNull throws NullPointerException if the parcel holds null for a required field.
     */
    private Image(Parcel in) {
        hash = Objects.requireNonNull(in.readString());
        creationDate = in.readLong();
        size = Objects.requireNonNull(in.readParcelable(Size.class.getClassLoader()));
        pathInCache = Objects.requireNonNull(in.readString());
        localeFileId = Objects.requireNonNull(in.readString());
        importedToProjectTimestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public @NonNull String getHash() {
        return hash;
    }

    public long getImportedToProjectTimestamp() {
        return importedToProjectTimestamp;
    }

    public @NonNull String getLocaleFileId() {
        return localeFileId;
    }

    public @NonNull String getPathInCache() {
        return pathInCache;
    }

    public @NonNull Size getSize() {
        return size;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public void setHash(@NonNull String hash) {
        this.hash = hash;
    }

    public void setImportedToProjectTimestamp(long importedToProjectTimestamp) {
        this.importedToProjectTimestamp = importedToProjectTimestamp;
    }

    public void setLocaleFileId(@NonNull String localeFileId) {
        this.localeFileId = localeFileId;
    }

    public void setPathInCache(@NonNull String pathInCache) {
        this.pathInCache = pathInCache;
    }

    public void setSize(@NonNull Size size) {
        this.size = size;
    }

    /**
     * Leaves out importedToProjectTimestamp, so the same image imported at different times still
     * compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Image image = (Image) o;
        return creationDate == image.creationDate &&
                hash.equals(image.hash) &&
                size.equals(image.size) &&
                pathInCache.equals(image.pathInCache) &&
                localeFileId.equals(image.localeFileId);
    }

    @Override
    public int hashCode() {
        int result = hash.hashCode();
        // Folds the 64-bit date into an int by XOR of its high and low halves.
        result = 31 * result + (int) (creationDate ^ (creationDate >>> 32));
        result = 31 * result + size.hashCode();
        result = 31 * result + pathInCache.hashCode();
        result = 31 * result + localeFileId.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "Image{" +
                "hash='" + hash + '\'' +
                ", creationDate=" + creationDate +
                ", size=" + size +
                ", pathInCache='" + pathInCache + '\'' +
                ", localeFileId='" + localeFileId + '\'' +
                ", importedToProjectTimestamp=" + importedToProjectTimestamp +
                '}';
    }

    // Parcelable methods ----------------------------------------------------------------------------------------------

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here must match the reads in the Parcel constructor.
        parcel.writeString(hash);
        parcel.writeLong(creationDate);
        parcel.writeParcelable(size, i);
        parcel.writeString(pathInCache);
        parcel.writeString(localeFileId);
        parcel.writeLong(importedToProjectTimestamp);
    }
}
