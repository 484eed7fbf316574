/*
 * Chooses the implementations behind the file, account and Google auth-token provider interfaces.
 * FileProvider is a plain @Binds alias. The other two are decided at provision time by the system
 * property photoservice.playServicesStandIns.
 */
package com.obvibex.photoservice.di

import android.content.Context
import com.obvibex.googlesignin.StandInAccountProvider
import com.obvibex.googlesignin.StandInAuthTokenProvider
import com.obvibex.photoservice.data.provider.FileProvider
import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider
import com.obvibex.photoservice.domain.provider.AccountProvider
import com.obvibex.photoservice.providers.AndroidFileProvider
import com.obvibex.photoservice.providers.AndroidGoogleAuthTokenProvider
import com.obvibex.photoservice.providers.GoogleAccountProvider

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class ProvidersBinding {

    @Binds
    internal abstract fun bindFileProvider(provider: AndroidFileProvider): FileProvider

    companion object {
        /**
         * Every consumer of AccountProvider receives the Google-based implementation, or the
         * sign-in stand-in's under the system property photoservice.playServicesStandIns=true.
         */
        @Provides
        fun provideAccountProvider(@ApplicationContext context: Context, provider: GoogleAccountProvider): AccountProvider =
            if (java.lang.Boolean.getBoolean("photoservice.playServicesStandIns")) StandInAccountProvider(context) else provider

        @Provides
        fun provideGoogleAuthTokenProvider(provider: AndroidGoogleAuthTokenProvider): GoogleAuthTokenProvider =
            if (java.lang.Boolean.getBoolean("photoservice.playServicesStandIns")) StandInAuthTokenProvider() else provider
    }
}
