/*
 * Wires the project data source for Hilt, so that any request for ProjectDataSource within an
 * activity-retained scope receives the LegacyProjectDataSource implementation.
 */
package com.obvibex.photoservice.datasource

import com.obvibex.photoservice.domain.datasource.ProjectDataSource
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@InstallIn(ActivityRetainedComponent::class)
internal abstract class DataSourceBinding {
    @Binds
    internal abstract fun bindProjectDataSource(dataSource: LegacyProjectDataSource): ProjectDataSource

}
