/*
 * Sealed base type: every project variant exposes an id and an optimisation setting.
 */
package com.obvibex.photoservice.domain.model.project

import com.obvibex.photoservice.domain.model.image.ImageOptimisation

sealed interface Project {
    val id: ProjectId
    val imageOptimisation: ImageOptimisation
}
