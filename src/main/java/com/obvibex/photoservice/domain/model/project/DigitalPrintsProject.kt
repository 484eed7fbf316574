/*
 * Adds a list of DigitalPrintsImage items to the id and image optimisation setting that every
 * Project carries.
 */
package com.obvibex.photoservice.domain.model.project

import com.obvibex.photoservice.domain.model.image.DigitalPrintsImage
import com.obvibex.photoservice.domain.model.image.ImageOptimisation

data class DigitalPrintsProject(
    override val id: ProjectId,
    override val imageOptimisation: ImageOptimisation,
    val images: List<DigitalPrintsImage>
): Project
