/*
 * Provides the state-and-actions container that carries this thumbnail screen's view state and
 * view actions, for components built in the activity-retained scope.
 */
package com.obvibex.photoservice.imagepicker.thumbnails.googlephotos

import com.obvibex.photoservice.core.android.ui.ActionsContainerImpl
import com.obvibex.photoservice.core.android.ui.StateAndActionsContainer
import com.obvibex.photoservice.core.android.ui.StateAndActionsContainerImpl
import com.obvibex.photoservice.core.android.ui.StateContainerImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@InstallIn(ActivityRetainedComponent::class)
object GooglePhotosThumbnailModule {

    /**
     * Has no scope annotation, so each injection gets a new container built from a new state
     * container and a new actions container.
     */
    @Provides
    fun provideContainer(): StateAndActionsContainer<GooglePhotosThumbnailsViewState, GooglePhotosThumbnailsViewAction> {
        return StateAndActionsContainerImpl(
            StateContainerImpl(),
            ActionsContainerImpl()
        )
    }

}
