/*
 * Declares suspending project access: load a Project by its id, and store an ImageOptimisation
 * setting for that project.
 */
package com.obvibex.photoservice.domain.datasource

import com.obvibex.photoservice.domain.model.image.ImageOptimisation
import com.obvibex.photoservice.domain.model.project.Project
import com.obvibex.photoservice.domain.model.project.ProjectId

interface ProjectDataSource {

    /**
     * Projects are looked up by their ProjectId.
     */
    suspend fun getProject(projectId: ProjectId): Project

    suspend fun setImageOptimisation(projectId: ProjectId, imageOptimisation: ImageOptimisation)
}
