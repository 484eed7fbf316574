/*
 * Loads one project as a cold flow that emits a loading state, then either the loaded project or
 * an error. Each collection reruns the load. Only IOException is caught, so any other failure from
 * the data source ends the flow with that exception.
 */
package com.obvibex.photoservice.domain.usecase.project

import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.domain.datasource.ProjectDataSource
import com.obvibex.photoservice.domain.model.project.Project
import com.obvibex.photoservice.domain.model.project.ProjectId
import com.obvibex.photoservice.domain.usecase.FlowUseCase
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetProjectUseCase @Inject constructor(
  private val projectDataSource: ProjectDataSource,
) : FlowUseCase<ProjectId, Result<Project>> {
  override operator fun invoke(parameters: ProjectId): Flow<Result<Project>> = flow {
    emit(Result.Loading())
    try {
      val p = projectDataSource.getProject(parameters)
      emit(Result.Loaded(p))
    } catch(ioException: IOException) {
      val sawmill = Sawmill.sawmill
      // The shared logger records the failure under the outer class name only when it is enabled;
      // the error state is emitted either way.
      if (sawmill.isEnabled) {
        sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, ioException.asLog())
      }
      emit(Result.Error("Failed to load "))
    }
  }
}
