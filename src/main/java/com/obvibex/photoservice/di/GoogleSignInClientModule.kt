/*
 * Hilt singleton-component module that builds a GoogleSignInClient on the application context,
 * using the default sign-in options plus a request for the user's email.
 */
package com.obvibex.photoservice.di

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal object GoogleSignInClientModule {
  /**
   * Unscoped, so a new client is built for each injection.
   */
  @Provides
  fun provideGoogleSignInClient(@ApplicationContext context: Context): GoogleSignInClient {
    return GoogleSignIn.getClient(
      context,
      GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build(),
    )
  }
}
