/*
 * Room entity for square print pages, stored in square_prints_page_table. Its projectId must match
 * a SquarePrintsProject id, and deleting that project deletes its pages through the cascade.
 */
package com.obvibex.photoservice.model.prints.squareprints;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.prints.PrintsPage;

@Entity(foreignKeys =
        @ForeignKey(entity = SquarePrintsProject.class,
                parentColumns = "id",
                childColumns = "projectId",
                onDelete = ForeignKey.CASCADE),
        tableName = "square_prints_page_table")
public class SquarePrintsPage extends PrintsPage {
    public SquarePrintsPage(long id, @Nullable ImageConfig imageConfig, long projectId) {
        super(id, imageConfig, projectId);
    }
}
