/*
 * Room entity for retro print pages, stored in retro_prints_page_table. Its projectId must match a
 * RetroPrintsProject id, and deleting that project deletes its pages through the cascade.
 */
package com.obvibex.photoservice.model.prints.retroprints;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import com.obvibex.photoservice.model.ImageConfig;
import com.obvibex.photoservice.model.prints.PrintsPage;

@Entity(foreignKeys =
        @ForeignKey(entity = RetroPrintsProject.class,
                parentColumns = "id",
                childColumns = "projectId",
                onDelete = ForeignKey.CASCADE),
        tableName = "retro_prints_page_table")
public class RetroPrintsPage extends PrintsPage {
    public RetroPrintsPage(long id, @Nullable ImageConfig imageConfig, long projectId) {
        super(id, imageConfig, projectId);
    }
}
