/*
 * Tells Hilt, in the activity-retained component, how to build the state-and-actions container for
 * the Google Photos onboarding screen.
 */
package com.obvibex.libs.core.di

import com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingState
import com.obvibex.libs.core.view.viewmodel.ImageGooglePhotosOnboardingViewAction
import com.obvibex.photoservice.core.android.ui.ActionsContainerImpl
import com.obvibex.photoservice.core.android.ui.StateAndActionsContainer
import com.obvibex.photoservice.core.android.ui.StateAndActionsContainerImpl
import com.obvibex.photoservice.core.android.ui.StateContainerImpl
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

@dagger.Module
@InstallIn(ActivityRetainedComponent::class)
object ImageGooglePhotosOnboardingModule {

    /**
     * With no scope annotation, each injection point gets its own container, built from fresh
     * state and action containers, so two injected users would not share state.
     */
    @Provides
    fun provideContainer(): StateAndActionsContainer<ImageGooglePhotosOnboardingState, ImageGooglePhotosOnboardingViewAction> {
        return StateAndActionsContainerImpl(
            StateContainerImpl(),
            ActionsContainerImpl()
        )
    }

}
