/*
 * Marks or unmarks images of a digital prints project for deletion, then reloads that project from
 * the legacy data source and returns its current image list. Each public method makes one write
 * followed by one read.
 */
package com.obvibex.photoservice.editor

import com.obvibex.photoservice.domain.model.project.ProjectId
import com.obvibex.photoservice.datasource.LegacyProjectDataSource
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.domain.model.image.DigitalPrintsImage
import com.obvibex.photoservice.domain.model.project.DigitalPrintsProject
import javax.inject.Inject

class DigitalPrintsImageRepository @Inject internal constructor(
    private val imageRepository: ImageRepository,
    private val legacyProjectDataSource: LegacyProjectDataSource,
) {
    suspend fun markImagesAsDeleted(
        projectId: Long,
        imagesToMark: List<String>
    ): List<DigitalPrintsImage> {
        // The reload below runs only after this suspend call returns, so the list is read after
        // the update.
        imageRepository.markForDeletion(projectId, imagesToMark)
        return getDigitalPrintsProject(projectId).images
    }

    suspend fun unmarkImagesAsDeleted(
        projectId: Long,
        imagesToUnmark: List<String>
    ): List<DigitalPrintsImage> {
        imageRepository.unMarkForDeletion(projectId, imagesToUnmark)
        return getDigitalPrintsProject(projectId).images
    }

    private suspend fun getDigitalPrintsProject(projectId: Long): DigitalPrintsProject {
        // The Long id is wrapped in ProjectId. The id must belong to a DigitalPrintsProject,
        // because the cast throws ClassCastException for any other project type.
        return legacyProjectDataSource.getProject(ProjectId(projectId)) as DigitalPrintsProject
    }
}
