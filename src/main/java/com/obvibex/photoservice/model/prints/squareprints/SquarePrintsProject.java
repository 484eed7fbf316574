/*
 * Room entity for square print projects in square_prints_project_table, tied by metaProjectId to a
 * MetaProject with cascade delete. Beyond the inherited project fields it stores a chosen square
 * print design, converted to a column value by SquarePrintsDesignConverter.
 */
package com.obvibex.photoservice.model.prints.squareprints;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.TypeConverters;

import com.obvibex.photoservice.db.converter.SquarePrintsDesignConverter;
import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.prints.PrintsProject;

@Entity(foreignKeys =
        @ForeignKey(entity = MetaProject.class,
                parentColumns = "id",
                childColumns = "metaProjectId",
                onDelete = ForeignKey.CASCADE),
        tableName = "square_prints_project_table")
public class SquarePrintsProject extends PrintsProject {
    /**
     * The converter turns the enum into a storable column value and back; new projects start with
     * WITH_WHITE_BORDER.
     */
    @TypeConverters(SquarePrintsDesignConverter.class)
    @NonNull
    private SquarePrintsDesign squarePrintsDesign = SquarePrintsDesign.WITH_WHITE_BORDER;

    /**
     * Leaves the design at its field default, so callers change it through the setter after
     * construction.
     */
    public SquarePrintsProject(long id, long metaProjectId) {
        super(id, metaProjectId);
    }

    /**
     * Returns one fixed product identifier for every square prints project; being static, it needs
     * no instance.
     */
    public static long getProductId() {
        return 12274480L;
    }

    @NonNull
    public SquarePrintsDesign getSquarePrintsDesign() {
        return squarePrintsDesign;
    }

    public void setSquarePrintsDesign(@NonNull SquarePrintsDesign squarePrintsDesign) {
        this.squarePrintsDesign = squarePrintsDesign;
    }
}
