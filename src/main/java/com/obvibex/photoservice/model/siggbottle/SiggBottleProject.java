/*
 * Room entity for a Sigg bottle project in sigg_bottle_project_table, tied by metaProjectId to a
 * MetaProject with cascade delete. The page and its text are embedded into the project row, and
 * the design enum is stored as an int through SiggBottleDesignConverter. The parcel uses the same
 * converter methods, so the database and the parcel encode the design the same way. writeToParcel
 * and the parcel constructor move id, page, metaProjectId, design and the optimization flag in
 * that fixed order.
 */
package com.obvibex.photoservice.model.siggbottle;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.obvibex.photoservice.db.converter.SiggBottleDesignConverter;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.siggbottle.SiggBottleDesign;

import java.util.Objects;

@Entity(foreignKeys =
        @ForeignKey(entity = MetaProject.class,
                parentColumns = "id",
                childColumns = "metaProjectId",
                onDelete = ForeignKey.CASCADE),
        tableName = "sigg_bottle_project_table")
public class SiggBottleProject implements Parcelable {

    /**
     * Room generates the value on insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * The page's embedded TextConfig columns end up flattened into this project's row as well.
     */
    @NonNull
    @Embedded
    private SiggBottlePage siggBottlePage;

    private long metaProjectId;

    /**
     * SiggBottleDesignConverter turns the enum into a column value and back.
     */
    @NonNull
    @TypeConverters(SiggBottleDesignConverter.class)
    private SiggBottleDesign design;

    private boolean imageOptimization;

    /**
     * New projects always start with image optimization switched on.
     */
    public SiggBottleProject(long id,
                             @NonNull SiggBottlePage page,
                             long metaProjectId,
                             @NonNull SiggBottleDesign design) {
        this.id = id;
        this.siggBottlePage = page;
        this.metaProjectId = metaProjectId;
        this.design = design;
        this.imageOptimization = true;
    }

    public static final Creator<SiggBottleProject> CREATOR = new Creator<SiggBottleProject>() {
        @Override
        public SiggBottleProject createFromParcel(Parcel in) {
            return new SiggBottleProject(in);
        }

        @Override
        public SiggBottleProject[] newArray(int size) {
            return new SiggBottleProject[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel writes them; the design int goes back to an enum
     * through the same converter used for the database.
     */
    public SiggBottleProject(@NonNull Parcel in) {
        id = in.readLong();
        siggBottlePage = (SiggBottlePage) in.readParcelable(SiggBottlePage.class.getClassLoader());
        metaProjectId = in.readLong();
        design = SiggBottleDesignConverter.toSiggBottleDesign(in.readInt());
        // The flag travels as an int: 1 reads as true, while 0 or any other value reads as false.
        imageOptimization = in.readInt() == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SiggBottleProject project = (SiggBottleProject) o;
        // Compares every field, including imageOptimization, and delegates the page to
        // SiggBottlePage.equals, which compares only its text.
        return id == project.id &&
                metaProjectId == project.metaProjectId &&
                siggBottlePage.equals(project.siggBottlePage) &&
                design.equals(project.design) &&
                imageOptimization == project.imageOptimization;
    }

    @Override
    public int hashCode() {
        // Leaves out imageOptimization; this still agrees with equals, because two equal projects
        // also match on every hashed field.
        return Objects.hash(id, siggBottlePage, metaProjectId, design);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(siggBottlePage, flags);
        dest.writeLong(metaProjectId);
        dest.writeInt(SiggBottleDesignConverter.toInt(design));
        dest.writeInt(imageOptimization ? 1 : 0);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    public SiggBottlePage getSiggBottlePage() {
        return siggBottlePage;
    }

    public void setSiggBottlePage(@NonNull SiggBottlePage page) {
        this.siggBottlePage = page;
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

    @NonNull
    public SiggBottleDesign getDesign() { return design; }

    public void setDesign(@NonNull SiggBottleDesign design) { this.design = design; }
}
