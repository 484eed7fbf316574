/*
 * Room entity for one image placed on a Sigg bottle project, stored in
 * sigg_bottle_image_element_table. Each row carries a generated id, an optional embedded image, a
 * position number and the owning project's id; deleting the SiggBottleProject deletes its elements
 * through the cascade. The same four fields travel through the parcel in a fixed order shared by
 * writeToParcel and the parcel constructor.
 */
package com.obvibex.photoservice.model.siggbottle;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import com.obvibex.photoservice.model.ImageConfig;

@Entity(foreignKeys =
        @ForeignKey(entity = SiggBottleProject.class,
                parentColumns = "id",
                childColumns = "projectId",
                onDelete = ForeignKey.CASCADE),
        tableName = "sigg_bottle_image_element_table")
public class SiggBottleImageElement implements Parcelable {
    /**
     * Room generates the value on insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long imageElementId;

    /**
     * The ImageConfig columns are flattened into this row; null means no image is set at this
     * position.
     */
    @Nullable
    @Embedded
    private ImageConfig imageConfig;

    /**
     * Position number of the element within its project; nothing in this class limits its range or
     * checks for duplicates.
     */
    private int positionId;

    /**
     * Must match a SiggBottleProject id, or the foreign key rejects the insert.
     */
    private long projectId;

    public SiggBottleImageElement(long imageElementId,
                                  @Nullable ImageConfig imageConfig,
                                  int positionId,
                                  long projectId) {
        this.imageElementId = imageElementId;
        this.imageConfig = imageConfig;
        this.positionId = positionId;
        this.projectId = projectId;
    }

    /**
     * Reads imageElementId, imageConfig, positionId and projectId in exactly the order
     * writeToParcel writes them.
     */
    public SiggBottleImageElement(Parcel in) {
        imageElementId = in.readLong();
        imageConfig = in.readParcelable(ImageConfig.class.getClassLoader());
        positionId = in.readInt();
        projectId = in.readLong();
    }

    public static final Creator<SiggBottleImageElement> CREATOR = new Creator<SiggBottleImageElement>() {
        @Override
        public SiggBottleImageElement createFromParcel(Parcel in) {
            return new SiggBottleImageElement(in);
        }

        @Override
        public SiggBottleImageElement[] newArray(int size) {
            return new SiggBottleImageElement[size];
        }
    };

    public long getImageElementId() {
        return imageElementId;
    }

    public void setImageElementId(long imageElementId) {
        this.imageElementId = imageElementId;
    }

    @Nullable
    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    public void setImageConfig(@Nullable ImageConfig imageConfig) {
        this.imageConfig = imageConfig;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(imageElementId);
        dest.writeParcelable(imageConfig, flags);
        dest.writeInt(positionId);
        dest.writeLong(projectId);
    }
}
