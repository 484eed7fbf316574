/*
 * Tells Hilt which implementation to hand out for each domain data-source interface, at
 * application scope in SingletonComponent. Each abstract method takes the concrete class Hilt
 * builds and returns the interface that other classes inject, so no method body ever runs and
 * Dagger simply substitutes the parameter for the return type. Removing a method or changing its
 * return type leaves any class that injects that interface without a binding.
 */
package com.obvibex.photoservice.data.di

import com.obvibex.photoservice.data.datasource.local.ConfigurationLocalDataSourceImpl
import com.obvibex.photoservice.data.datasource.remote.ConfigurationRemoteDataSourceImpl
import com.obvibex.photoservice.data.datasource.remote.GoogleAuthTokenDataSourceImpl
import com.obvibex.photoservice.data.datasource.remote.PhotoDataStoreImpl
import com.obvibex.photoservice.data.datasource.remote.PhotosAlbumsDataSourceImpl
import com.obvibex.photoservice.data.datasource.remote.PhotosMediaItemDataSourceImpl
import com.obvibex.photoservice.data.datasource.remote.PhotosMediaItemPagedDataSourceImpl
import com.obvibex.photoservice.domain.datasource.AuthTokenDataSource
import com.obvibex.photoservice.domain.datasource.ConfigurationLocalDataSource
import com.obvibex.photoservice.domain.datasource.ConfigurationRemoteDataSource
import com.obvibex.photoservice.domain.datasource.PhotoDataStore
import com.obvibex.photoservice.domain.datasource.PhotosAlbumsDataSource
import com.obvibex.photoservice.domain.datasource.PhotosMediaItemDataSource
import com.obvibex.photoservice.domain.datasource.PhotosMediaItemPagedDataSource
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class DataSourceBinding {

    @Binds
    internal abstract fun bindGoogleAuthTokenDataSource(
        dataSource: GoogleAuthTokenDataSourceImpl
    ): AuthTokenDataSource

    @Binds
    internal abstract fun bindConfigurationRemoteDataSource(
        dataSource: ConfigurationRemoteDataSourceImpl
    ): ConfigurationRemoteDataSource

    @Binds
    internal abstract fun bindConfigurationLocalDataSource(
        dataSource: ConfigurationLocalDataSourceImpl
    ): ConfigurationLocalDataSource

    @Binds
    internal abstract fun bindPhotoDataStore(
        dataSource: PhotoDataStoreImpl
    ): PhotoDataStore

    @Binds
    internal abstract fun bindPhotosMediaItemDataSource(
        dataSource: PhotosMediaItemDataSourceImpl
    ): PhotosMediaItemDataSource

    /**
     * The factory type is bound here instead of the paged source itself, so injecting classes
     * receive a PhotosMediaItemPagedDataSource.Factory and obtain paged sources through it.
     */
    @Binds
    internal abstract fun bindPhotosMediaItemPagedDataSourceFactory(
        dataSource: PhotosMediaItemPagedDataSourceImpl.Factory
    ): PhotosMediaItemPagedDataSource.Factory

    @Binds
    internal abstract fun bindPhotosAlbumsDataSource(
        dataSource: PhotosAlbumsDataSourceImpl
    ): PhotosAlbumsDataSource
}
