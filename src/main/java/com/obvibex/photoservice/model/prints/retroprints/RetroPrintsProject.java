/*
 * Room entity for retro print projects, stored in retro_prints_project_table and tied by
 * metaProjectId to a MetaProject, whose deletion cascades to the project.
 */
package com.obvibex.photoservice.model.prints.retroprints;

import androidx.room.Entity;
import androidx.room.ForeignKey;

import com.obvibex.photoservice.model.MetaProject;
import com.obvibex.photoservice.model.prints.PrintsProject;

@Entity(foreignKeys =
        @ForeignKey(entity = MetaProject.class,
                parentColumns = "id",
                childColumns = "metaProjectId",
                onDelete = ForeignKey.CASCADE),
        tableName = "retro_prints_project_table")
public class RetroPrintsProject extends PrintsProject {

    public RetroPrintsProject(long id, long metaProjectId) {
        super(id, metaProjectId);
    }

    /**
     * Returns one fixed product identifier for every retro prints project; being static, it needs
     * no instance.
     */
    public static long getProductId() {
        return 12274490L;
    }
}
