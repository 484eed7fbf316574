package com.obvibex.photoservice.di

import com.obvibex.photoservice.data.provider.FileProvider
import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider
import com.obvibex.photoservice.domain.provider.AccountProvider
import com.obvibex.photoservice.providers.AndroidFileProvider
import com.obvibex.photoservice.providers.AndroidGoogleAuthTokenProvider
import com.obvibex.photoservice.providers.GoogleAccountProvider

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class ProvidersBinding {

    @Binds
    internal abstract fun bindFileProvider(provider: AndroidFileProvider): FileProvider

    /**
     * Every consumer of AccountProvider receives the Google-based implementation.
     */
    @Binds
    internal abstract fun bindGoogleAccountProvider(provider: GoogleAccountProvider): AccountProvider

    @Binds
    internal abstract fun bindGoogleAuthTokenProvider(provider: AndroidGoogleAuthTokenProvider): GoogleAuthTokenProvider
}
