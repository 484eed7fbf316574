/*
 * Holds a sticker project as a Room row in sticker_project_table, linked by metaProjectId to a
 * MetaProject whose deletion cascades to it, and passes it between components as a Parcelable.
 * Projects built by the public field constructor start with image optimization on.
 */
package com.obvibex.photoservice.model.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import com.obvibex.photoservice.model.MetaProject;

@Entity(tableName = "sticker_project_table",
        foreignKeys = @ForeignKey(entity = MetaProject.class,
                parentColumns = "id",
                childColumns = "metaProjectId",
                onDelete = ForeignKey.CASCADE))
public class StickerProject implements Parcelable {

    private long metaProjectId;

    @PrimaryKey(autoGenerate = true)
    private long id;

    private boolean imageOptimization;

    public StickerProject(long metaProjectId, long id) {
        this.metaProjectId = metaProjectId;
        this.id = id;
        // Image optimization is not a constructor parameter, so every project built here starts
        // with it on.
        this.imageOptimization = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.metaProjectId);
        // The flag travels as an int, 1 for true and 0 for false, and the reader treats only 1 as
        // true; the field order id, metaProjectId, flag must match the private Parcel constructor.
        dest.writeInt(this.imageOptimization ? 1 : 0);
    }

    private StickerProject(Parcel in) {
        this.id = in.readLong();
        this.metaProjectId = in.readLong();
        this.imageOptimization = in.readInt() == 1;
    }

    /**
     * The marker argument is never read; it only gives this public Parcel constructor its own
     * signature, which is why CREATOR passes null.
     */
    public StickerProject(Parcel in, StickerParcelMarker marker) {
        this(in);
    }

    public static final Creator<StickerProject> CREATOR = new Creator<StickerProject>() {
        @Override
        public StickerProject createFromParcel(Parcel source) {
            return new StickerProject(source, null);
        }

        @Override
        public StickerProject[] newArray(int size) {
            return new StickerProject[size];
        }
    };

    public long getId() {
        return id;
    }

    public long getMetaProjectId() {
        return metaProjectId;
    }

    public boolean isImageOptimization() {
        return imageOptimization;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageOptimization(boolean imageOptimization) {
        this.imageOptimization = imageOptimization;
    }

    public void setMetaProjectId(long metaProjectId) {
        this.metaProjectId = metaProjectId;
    }
}
