/*
 * Stores an image optimisation setting for a project by passing the id and setting to the project
 * data source in one suspending call.
 */
package com.obvibex.photoservice.domain.usecase.project

import com.obvibex.photoservice.domain.datasource.ProjectDataSource
import com.obvibex.photoservice.domain.model.image.ImageOptimisation
import com.obvibex.photoservice.domain.model.project.ProjectId
import com.obvibex.photoservice.domain.usecase.SuspendingUseCase
import javax.inject.Inject

class SetImageOptimisationUseCase @Inject constructor(
  val projectDataSource: ProjectDataSource,
): SuspendingUseCase<SetImageOptimisationUseCase.Params, Unit> {

  /**
   * Bundles both values because the use case takes a single parameter.
   */
  data class Params(
    val projectId: ProjectId,
    val imageOptimisation: ImageOptimisation,
  )

  override suspend operator fun invoke(value: Params) {
    projectDataSource.setImageOptimisation(value.projectId, value.imageOptimisation)
  }
}
