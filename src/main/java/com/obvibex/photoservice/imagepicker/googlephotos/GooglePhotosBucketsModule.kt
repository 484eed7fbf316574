/*
 * Supplies the Google Photos buckets screen's state-and-actions container to Hilt's
 * activity-retained component.
 */
package com.obvibex.photoservice.imagepicker.googlephotos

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
object GooglePhotosBucketsModule {

    /**
     * The method is unscoped, so each injection builds a new container that pairs a fresh state
     * container with a fresh actions container.
     */
    @Provides
    @JvmName("provideContainer\$roomForProducts_upload")
    internal fun provideContainer(): StateAndActionsContainer<GooglePhotosBucketsState, GooglePhotosBucketsViewAction> {
        return StateAndActionsContainerImpl(
            stateContainer = StateContainerImpl(),
            actionsContainer = ActionsContainerImpl(),
        )
    }

}
