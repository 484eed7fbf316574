/*
 * A Hilt module in the singleton component that builds the project database from the application
 * context and provides that database's digital prints DAO, which Hilt can inject into constructors
 * such as the digital prints repository's.
 */
package com.obvibex.photoservice.db

import android.content.Context

import com.obvibex.photoservice.db.dao.DigitalPrintsProjectDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    fun provideDigitalPrintsDao(projectDatabase: ProjectDatabase): DigitalPrintsProjectDao =
        projectDatabase.digitalPrintsProjectDao()

    @Provides
    fun provideProjectDatabase(@ApplicationContext context: Context): ProjectDatabase {
        return ProjectDatabase.getDatabase(context)
    }

}
