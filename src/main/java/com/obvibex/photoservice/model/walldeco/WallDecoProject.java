/*
 * Stores a wall decoration project as a Room row in wall_deco_project_table, tied by metaProjectId
 * to a MetaProject whose deletion cascades here. Its single WallDecoPage is embedded, so the
 * page's image columns sit in this same row. The class also moves between components as a
 * Parcelable, with writeToParcel and the Parcel constructor sharing one field order. Orientation
 * and an image optimization flag travel with it, and the field constructor always turns that flag
 * on.
 */
package com.obvibex.photoservice.model.walldeco;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import com.obvibex.photoservice.model.MetaProject;

import java.util.Objects;

@Entity(tableName = "wall_deco_project_table",
        foreignKeys = @ForeignKey(entity = MetaProject.class,
                parentColumns = "id",
                childColumns = "metaProjectId",
                onDelete = ForeignKey.CASCADE))
public class WallDecoProject implements Parcelable {

    /**
     * Left at 0, Room generates the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    @Embedded
    @NonNull
    private WallDecoPage wallDecoPage;

    private long metaProjectId;
    private boolean isLandscape;
    private boolean imageOptimization;

    public WallDecoProject(long id, @NonNull WallDecoPage wallDecoPage, long metaProjectId, boolean isLandscape) {
        this.id = id;
        this.wallDecoPage = wallDecoPage;
        this.metaProjectId = metaProjectId;
        this.isLandscape = isLandscape;
        this.imageOptimization = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WallDecoProject that = (WallDecoProject) o;
        // Compares all five fields, including imageOptimization.
        return id == that.id &&
                metaProjectId == that.metaProjectId &&
                isLandscape == that.isLandscape &&
                wallDecoPage.equals(that.wallDecoPage) &&
                imageOptimization == that.imageOptimization;
    }

    public static final Creator<WallDecoProject> CREATOR = new Creator<WallDecoProject>() {
        @Override
        public WallDecoProject createFromParcel(Parcel in) {
            return new WallDecoProject(in);
        }

        @Override
        public WallDecoProject[] newArray(int size) {
            return new WallDecoProject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeParcelable(this.wallDecoPage, flags);
        dest.writeLong(this.metaProjectId);
        // Landscape goes as a byte and optimization as an int; the constructor reads them the same
        // way, with any nonzero byte meaning landscape but only the int 1 meaning optimization on.
        dest.writeByte(this.isLandscape ? (byte) 1 : (byte) 0);
        dest.writeInt(this.imageOptimization ? 1 : 0);
    }

    public WallDecoProject(Parcel source) {
        this.id = source.readLong();
        // The page is rebuilt through WallDecoPage.CREATOR, which goes through its marker
        // constructor.
        this.wallDecoPage = source.readParcelable(WallDecoPage.class.getClassLoader());
        this.metaProjectId = source.readLong();
        this.isLandscape = source.readByte() != 0;
        this.imageOptimization = source.readInt() == 1;
    }

    public long getId() {
        return id;
    }

    public long getMetaProjectId() {
        return metaProjectId;
    }

    public @NonNull
    WallDecoPage getWallDecoPage() {
        return wallDecoPage;
    }

    @Override
    public int hashCode() {
        // Leaves out imageOptimization, which still agrees with equals: projects equal in all
        // fields hash alike, and two that differ only in that flag just share a hash.
        return Objects.hash(id, wallDecoPage, metaProjectId, isLandscape);
    }

    public boolean isImageOptimization() {
        return imageOptimization;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageOptimization(boolean imageOptimization) {
        this.imageOptimization = imageOptimization;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public void setMetaProjectId(long metaProjectId) {
        this.metaProjectId = metaProjectId;
    }

    public void setWallDecoPage(@NonNull WallDecoPage wallDecoPage) {
        this.wallDecoPage = wallDecoPage;
    }
}
