package com.obvibex.photoservice.domain.datasource

import com.obvibex.photoservice.domain.model.image.ImageOptimisation
import com.obvibex.photoservice.domain.model.project.Project

interface ProjectDataSource {

    /**
     * Projects are looked up by their Long id.
     */
    suspend fun getProject(projectId: Long): Project

    suspend fun setImageOptimisation(projectId: Long, imageOptimisation: ImageOptimisation)
}
