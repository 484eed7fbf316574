/*
 * Stores one direct postcard project as a row in direct_postcard_project_table, owned by a
 * MetaProject row through metaProjectId and deleted with it by cascade. The front page, with its
 * image, text and design, is flattened into the same row through @Embedded. Back pages point at
 * this row's id from their own table. Parcel transfer writes id, front page, metaProjectId and the
 * optimization flag, and the private constructor reads them back in that exact order.
 */
package com.obvibex.photoservice.model.directpostcard;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import com.obvibex.photoservice.model.MetaProject;

import java.util.Objects;

@Entity(
        tableName = "direct_postcard_project_table",
        foreignKeys = @ForeignKey(
                entity = MetaProject.class,
                parentColumns = "id",
                childColumns = "metaProjectId",
                onDelete = ForeignKey.CASCADE)
)
public class DirectPostcardProject implements Parcelable {
    /**
     * Room generates the key on insert when this is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    @Embedded
    @NonNull
    private DirectPostcardFrontPage frontPage;
    private long metaProjectId;
    /**
     * Starts true in the public constructor; only the setter or a parcel read changes it.
     */
    private boolean imageOptimization;

    public DirectPostcardProject(long id, @NonNull DirectPostcardFrontPage frontPage, long metaProjectId) {
        this.id = id;
        this.frontPage = frontPage;
        this.metaProjectId = metaProjectId;
        this.imageOptimization = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        DirectPostcardProject that = (DirectPostcardProject) o;

        // imageOptimization is left out here and in hashCode, so two projects that differ only in
        // that flag are equal and hash alike.
        if (id != that.id)
            return false;
        if (metaProjectId != that.metaProjectId)
            return false;
        return frontPage.equals(that.frontPage);
    }

    @Override
    public int hashCode() {
        // Example: id 3 folds to 3, then becomes 31 * 3 plus the front page hash, then that times
        // 31 plus the folded metaProjectId.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + frontPage.hashCode();
        result = 31 * result + (int) (metaProjectId ^ (metaProjectId >>> 32));
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public DirectPostcardFrontPage getFrontPage() {
        return frontPage;
    }

    public long getId() {
        return id;
    }

    public long getMetaProjectId() {
        return metaProjectId;
    }

    public boolean isImageOptimization() {
        return imageOptimization;
    }

    public void setFrontPage(@NonNull DirectPostcardFrontPage frontPage) {
        this.frontPage = frontPage;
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

    @NonNull
    @Override
    public String toString() {
        return "DirectPostcardProject{" +
                "id=" + id +
                ", frontPage=" + frontPage +
                ", metaProjectId=" + metaProjectId +
                ", imageOptimization=" + imageOptimization +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(frontPage, flags);
        dest.writeLong(metaProjectId);
        // Sent as 1 or 0; the reader maps only 1 to true.
        dest.writeInt(imageOptimization ? 1 : 0);
    }

    private DirectPostcardProject(Parcel in) {
        id = in.readLong();
        // A null front page in the parcel throws here, keeping the @NonNull field filled.
        frontPage = Objects.requireNonNull(in.readParcelable(DirectPostcardFrontPage.class.getClassLoader()));
        metaProjectId = in.readLong();
        imageOptimization = in.readInt() == 1;
    }

    public static final Creator<DirectPostcardProject> CREATOR = new Creator<DirectPostcardProject>() {
        @Override
        public DirectPostcardProject createFromParcel(Parcel in) {
            return new DirectPostcardProject(in);
        }

        @Override
        public DirectPostcardProject[] newArray(int size) {
            return new DirectPostcardProject[size];
        }
    };
}
