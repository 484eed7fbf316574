/*
 * Hilt module in the activity-retained component that supplies the curated-moments flow use case.
 * It does not build the use case; it hands back whatever Injector exposes.
 */
package com.obvibex.photoservice.imagepicker.localphotos.curatedmoments.di

import com.obvibex.photoservice.core.Result
import com.obvibex.photoservice.curatedMoments.AlbumResult
import com.obvibex.photoservice.di.Injector
import com.obvibex.photoservice.domain.usecase.FlowUseCase
import com.obvibex.photoservice.domain.usecase.None

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@InstallIn(ActivityRetainedComponent::class)
object CuratedMomentsModule {
    /**
     * There is no scope annotation, so Hilt calls this method again for each injection request.
     */
    @Provides
    fun provideCuratedMomentsUseCase(
        injector: Injector
    ): FlowUseCase<None, Result<AlbumResult>> {
        return injector.getCuratedMomentsUseCase
    }
}
