/*
 * Registers with Hilt's singleton component a provider that hands out UploadServiceHelper via
 * getInstance.
 */
package com.obvibex.photoservice.checkout

import android.content.Context
import com.obvibex.photoservice.checkout.util.UploadServiceHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
internal object CheckoutModule {

    /**
     * The application context is used, not an activity one.
     */
    @Provides
    internal fun provideUploadServiceHelper(
        @ApplicationContext context: Context
    ) = UploadServiceHelper.getInstance(context)
}
