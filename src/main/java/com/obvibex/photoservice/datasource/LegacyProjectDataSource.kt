/*
 * Serves domain projects from the existing database layer. getProject reads the meta project on
 * the injected dispatcher and, for the digital-prints type, loads the project row and its images
 * and hands them to DigitalPrintsProjectMapper. setImageOptimisation writes the flag straight
 * through the DAO.
 */
package com.obvibex.photoservice.datasource

import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.db.MetaProjectRepository
import com.obvibex.photoservice.db.dao.DigitalPrintsProjectDao
import com.obvibex.photoservice.domain.datasource.ProjectDataSource
import com.obvibex.photoservice.domain.model.image.ImageOptimisation
import com.obvibex.photoservice.domain.model.project.DigitalPrintsProject
import com.obvibex.photoservice.domain.model.project.Project
import com.obvibex.photoservice.domain.model.project.ProjectId
import com.obvibex.photoservice.model.MetaProject
import com.obvibex.photoservice.model.ProjectType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

internal class LegacyProjectDataSource @Inject constructor(
    private val metaProjectRepository: MetaProjectRepository,
    private val digitalPrintsProjectDao: DigitalPrintsProjectDao,
    private val imageRepository: ImageRepository,
    private val mapper: DigitalPrintsProjectMapper,
    private val dispatcher: CoroutineDispatcher,
) : ProjectDataSource {
    override suspend fun getProject(projectId: ProjectId): Project =
        withContext(dispatcher) {
            val metaProject = metaProjectRepository.getMetaProject(projectId.value)

            // Only the digital-prints type is mapped; any other type throws
            // UnsupportedOperationException, so callers must be ready for that failure.
            when (metaProject.projectType) {
                ProjectType.DIGITAL_PRINTS -> createDigitalPrintsProject(metaProject, projectId)
                else -> throw UnsupportedOperationException("Unsupported project type")
            }
        }


    /// Project Type Specific Functions
    private suspend fun createDigitalPrintsProject(
        metaProject: MetaProject,
        projectId: ProjectId,
    ): DigitalPrintsProject {
        // The project row is looked up by the meta project's own id, while images are looked up by
        // the project id. blockingGet waits on the current thread for the image load to finish.
        val project = digitalPrintsProjectDao.loadProject(metaProject.id)
        val images = imageRepository.loadAllMetaProjectImages(projectId.value).blockingGet()

        return mapper.toDomain(
            metaProject = metaProject,
            images = images,
            imageOptimisationOn = project!!.imageOptimization
        )
    }

    override suspend fun setImageOptimisation(projectId: ProjectId, imageOptimisation: ImageOptimisation) {
        // The flag is stored as the Boolean from isOn, keyed by the project id.
        digitalPrintsProjectDao.setImageOptimisation(projectId.value, imageOptimisation.isOn)
    }
}
