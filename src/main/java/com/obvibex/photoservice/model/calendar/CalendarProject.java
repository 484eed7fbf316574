/*
 * Stores one calendar project as a row of calendar_project_table, tied to a MetaProject row
 * through metaProjectId, and deleting that MetaProject deletes this row by cascade. The front
 * page's image and text fields are flattened into the same row by @Embedded, and the design is
 * stored through CalendarDesignConverter. The class also travels between Android components as a
 * parcel. writeToParcel and the private Parcel constructor handle the same eight values in the
 * same order, and CREATOR rebuilds instances from that parcel.
 */
package com.obvibex.photoservice.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.obvibex.photoservice.db.converter.CalendarDesignConverter;
import com.obvibex.photoservice.db.dao.ProjectEntity;
import com.obvibex.photoservice.model.MetaProject;

import java.util.Objects;

@Entity(
        tableName = "calendar_project_table",
        foreignKeys = @ForeignKey(
                entity = MetaProject.class,
                parentColumns = "id",
                childColumns = "metaProjectId",
                onDelete = ForeignKey.CASCADE)
)
public class CalendarProject implements ProjectEntity {
    /**
     * Room generates the key on insert when this is 0; a non-zero value is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * Must hold the id of an existing MetaProject row for the foreign key to accept the insert.
     */
    private long metaProjectId;

    @NonNull
    @TypeConverters(CalendarDesignConverter.class)
    private CalendarDesign calendarDesign;

    private String languageIso;

    private int startMonth;

    private int startYear;

    /**
     * Not a constructor parameter, so new instances start with it true. Only setImageOptimization
     * or a parcel read changes it.
     */
    private boolean imageOptimization;

    @NonNull
    @Embedded
    private CalendarFrontPage frontPage;

    /**
     * Argument order differs from the field order: metaProjectId comes before id, so swapping them
     * at a call site compiles but stores the wrong keys.
     */
    public CalendarProject(long metaProjectId, long id,
                           CalendarFrontPage frontPage,
                           String languageIso,
                           int startMonth, int startYear,
                           CalendarDesign calendarDesign) {
        this.metaProjectId = metaProjectId;
        this.id = id;
        this.calendarDesign = calendarDesign;
        this.languageIso = languageIso;
        this.startMonth = startMonth;
        this.startYear = startYear;
        this.imageOptimization = true;
        this.frontPage = frontPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public CalendarDesign getCalendarDesign() {
        return calendarDesign;
    }

    @NonNull
    public CalendarFrontPage getFrontPage() {
        return frontPage;
    }

    public long getId() {
        return id;
    }

    public String getLanguageIso() {
        return languageIso;
    }

    public long getMetaProjectId() {
        return metaProjectId;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartYear() {
        return startYear;
    }

    public boolean isImageOptimization() {
        return imageOptimization;
    }

    public void setCalendarDesign(@NonNull CalendarDesign calendarDesign) {
        this.calendarDesign = calendarDesign;
    }

    public void setFrontPage(@NonNull CalendarFrontPage frontPage) {
        this.frontPage = frontPage;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageOptimization(boolean imageOptimization) {
        this.imageOptimization = imageOptimization;
    }

    public void setLanguageIso(String languageIso) {
        this.languageIso = languageIso;
    }

    public void setMetaProjectId(long metaProjectId) {
        this.metaProjectId = metaProjectId;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(metaProjectId);
        dest.writeParcelable(calendarDesign, flags);
        dest.writeString(languageIso);
        dest.writeInt(startMonth);
        dest.writeInt(startYear);
        // The flag travels as the int 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(imageOptimization ? 1 : 0);
        dest.writeParcelable(frontPage, flags);
    }

    private CalendarProject(Parcel in) {
        id = in.readLong();
        metaProjectId = in.readLong();
        // requireNonNull turns a null design or front page in the parcel into a
        // NullPointerException, keeping both @NonNull fields filled. Every read must stay in the
        // same position as its matching write above.
        calendarDesign = Objects.requireNonNull(in.readParcelable(CalendarDesign.class.getClassLoader()));
        languageIso = in.readString();
        startMonth = in.readInt();
        startYear = in.readInt();
        imageOptimization = in.readInt() == 1;
        frontPage = Objects.requireNonNull(in.readParcelable(CalendarFrontPage.class.getClassLoader()));
    }

    public static final Parcelable.Creator<CalendarProject> CREATOR = new Parcelable.Creator<CalendarProject>() {
        @Override
        public CalendarProject createFromParcel(Parcel in) {
            return new CalendarProject(in);
        }

        @Override
        public CalendarProject[] newArray(int size) {
            return new CalendarProject[size];
        }
    };
}
