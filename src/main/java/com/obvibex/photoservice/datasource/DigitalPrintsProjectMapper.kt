/*
 * Builds a domain digital-prints project from a stored meta project, its image records and an
 * optimisation flag, and hands each image to ImageMapper.
 */
package com.obvibex.photoservice.datasource

import com.obvibex.photoservice.domain.model.ProductId
import com.obvibex.photoservice.domain.model.image.ImageOptimisation
import com.obvibex.photoservice.domain.model.project.DigitalPrintsProject
import com.obvibex.photoservice.domain.model.project.ProjectId
import com.obvibex.photoservice.model.Image
import com.obvibex.photoservice.model.MetaProject
import javax.inject.Inject

class DigitalPrintsProjectMapper @Inject constructor(
    private val imageMapper: ImageMapper,
) {
    fun toDomain(
        metaProject: MetaProject,
        images: List<Image>,
        imageOptimisationOn: Boolean,
    ): DigitalPrintsProject {
        return DigitalPrintsProject(
            id = ProjectId(metaProject.projectId),
            imageOptimisation = ImageOptimisation.of(imageOptimisationOn),
            images = images.map {
                // Every image gets the same product id, taken from the meta project, so all copies
                // in the project refer to one product.
                imageMapper.toDomain(ProductId(metaProject.productId), it)
            },
        )
    }
}
