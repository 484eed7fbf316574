/*
 * Base model for one print page: a generated page id, an optional image and the id of the owning
 * project. The class is not annotated as a Room entity itself, so subclasses add @Entity and their
 * own table and foreign key. The same three fields go through the parcel in a fixed order, written
 * by writeToParcel and read back by the parcel constructor that CREATOR calls.
 */
package com.obvibex.photoservice.model.prints;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.PrimaryKey;

import com.obvibex.photoservice.model.ImageConfig;

public class PrintsPage implements Parcelable {
    /**
     * Room fills this in on insert when it is 0, so new pages can be built with id 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long pageId;

    /**
     * The ImageConfig columns are flattened into the page row; null means the page has no image
     * yet.
     */
    @Nullable
    @Embedded
    private ImageConfig imageConfig;

    /**
     * Holds the owning project's id; subclasses point their foreign key at this column.
     */
    private long projectId;

    public PrintsPage(long id, @Nullable ImageConfig imageConfig, long projectId) {
        pageId = id;
        this.imageConfig = imageConfig;
        this.projectId = projectId;
    }

    /**
     * Reads pageId, imageConfig and projectId in exactly the order writeToParcel writes them;
     * changing either side alone shifts every later read.
     */
    public PrintsPage(@NonNull Parcel in) {
        pageId = in.readLong();
        // The class loader lets the parcel find ImageConfig's creator; a null written by
        // writeToParcel comes back as null here.
        imageConfig = in.readParcelable(ImageConfig.class.getClassLoader());
        projectId = in.readLong();
    }

    public static final Creator<PrintsPage> CREATOR = new Creator<PrintsPage>() {
        @Override
        public PrintsPage createFromParcel(Parcel in) {
            return new PrintsPage(in);
        }

        @Override
        public PrintsPage[] newArray(int size) {
            return new PrintsPage[size];
        }
    };

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(pageId);
        dest.writeParcelable(imageConfig, flags);
        dest.writeLong(projectId);
    }
}
