/*
 * Base model for a print project: a generated id, the id of its meta project and an image
 * optimization flag. Like PrintsPage it has no @Entity of its own, so subclasses supply the table
 * and foreign key. writeToParcel and the parcel constructor move the three fields in the same
 * order, with the boolean carried as an int.
 */
package com.obvibex.photoservice.model.prints;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

public class PrintsProject implements Parcelable {
    /**
     * Room generates the value on insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private long metaProjectId;

    private boolean imageOptimization;

    /**
     * New projects always start with image optimization switched on; callers turn it off through
     * the setter.
     */
    public PrintsProject(long id, long metaProjectId) {
        this.id = id;
        this.metaProjectId = metaProjectId;
        this.imageOptimization = true;
    }

    public PrintsProject(@NonNull Parcel in) {
        id = in.readLong();
        metaProjectId = in.readLong();
        // The flag travels as an int: true is written as 1 and read back as true, while 0 or any
        // other value reads as false.
        imageOptimization = in.readInt() == 1;
    }

    public static final Creator<PrintsProject> CREATOR = new Creator<PrintsProject>() {
        @Override
        public PrintsProject createFromParcel(Parcel in) {
            return new PrintsProject(in);
        }

        @Override
        public PrintsProject[] newArray(int size) {
            return new PrintsProject[size];
        }
    };

    /**
     * Static accessor that returns the same CREATOR instance as the field.
     */
    public static Parcelable.Creator<PrintsProject> getCREATOR() {
        return CREATOR;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMetaProjectId() {
        return metaProjectId;
    }

    public void setMetaProjectId(long metaProjectId) {
        this.metaProjectId = metaProjectId;
    }

    public boolean isImageOptimization() {
        return imageOptimization;
    }

    public void setImageOptimization(boolean imageOptimization) {
        this.imageOptimization = imageOptimization;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(metaProjectId);
        dest.writeInt(imageOptimization ? 1 : 0);
    }
}
