/*
 * Holds one element of a sticker project as a Room row in sticker_element_table and as an Android
 * Parcelable. Each row points to a StickerProject by projectId, and deleting that project cascades
 * to delete its elements. The element carries an optional ImageConfig, whose fields Room stores as
 * columns of this same row, and a positionId. Values move between components through writeToParcel
 * and the Parcel constructor, which must read fields in the same order they are written.
 */
package com.obvibex.photoservice.model.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import com.obvibex.photoservice.model.ImageConfig;

import java.util.Objects;

@Entity(tableName = "sticker_element_table",
        foreignKeys = @ForeignKey(entity = StickerProject.class,
                parentColumns = "id",
                childColumns = "projectId",
                onDelete = ForeignKey.CASCADE))
public class StickerElement implements Parcelable {

    /**
     * With autoGenerate, Room assigns a new id on insert when this is left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long stickerElementId;

    /**
     * May be null, so equals and hashCode check for null before using it.
     */
    @Embedded
    @Nullable
    private ImageConfig imageConfig;

    private int positionId;

    private long projectId;

    public StickerElement(long stickerElementId, @Nullable ImageConfig imageConfig, int positionId, long projectId) {
        this.stickerElementId = stickerElementId;
        this.imageConfig = imageConfig;
        this.positionId = positionId;
        this.projectId = projectId;
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StickerElement that = (StickerElement) o;
        return stickerElementId == that.stickerElementId &&
                positionId == that.positionId &&
                projectId == that.projectId &&
                Objects.equals(imageConfig, that.imageConfig);
    }

    @java.lang.Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, then mixes in each
        // field with a factor of 31; for id 1, no image, positionId 2 and projectId 5 this gives
        // 1, then 31, then 963, then 29858.
        int result = (int) (stickerElementId ^ (stickerElementId >>> 32));
        result = 31 * result + (imageConfig != null ? imageConfig.hashCode() : 0);
        result = 31 * result + positionId;
        result = 31 * result + (int) (projectId ^ (projectId >>> 32));
        return result;
    }

    @java.lang.Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is long, parcelable, int, long; the Parcel constructor below reads in that
        // order, and changing one without the other shifts every later field.
        dest.writeLong(this.stickerElementId);
        dest.writeParcelable(this.imageConfig, flags);
        dest.writeInt(this.positionId);
        dest.writeLong(this.projectId);
    }

    public StickerElement(Parcel in) {
        this.stickerElementId = in.readLong();
        // Uses ImageConfig's class loader so the nested Parcelable can be found; a null image
        // written by writeToParcel comes back as null.
        this.imageConfig = in.readParcelable(ImageConfig.class.getClassLoader());
        this.positionId = in.readInt();
        this.projectId = in.readLong();
    }

    public static final Creator<StickerElement> CREATOR = new Creator<StickerElement>() {
        @Override
        public StickerElement createFromParcel(Parcel source) {
            return new StickerElement(source);
        }

        @Override
        public StickerElement[] newArray(int size) {
            return new StickerElement[size];
        }
    };


    public @Nullable
    ImageConfig getImageConfig() {
        return imageConfig;
    }

    public int getPositionId() {
        return positionId;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getStickerElementId() {
        return stickerElementId;
    }

    public void setImageConfig(@Nullable ImageConfig imageConfig) {
        this.imageConfig = imageConfig;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setStickerElementId(long stickerElementId) {
        this.stickerElementId = stickerElementId;
    }
}
