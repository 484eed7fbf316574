/*
 * Fetches a read-only Google Photos OAuth token for a named Google account and maps auth failures
 * onto the two GoogleAuthTokenProvider exceptions. A failure the user can fix through a returned
 * intent becomes SignInRequiredException carrying that intent. Every other failure becomes
 * UnrecoverableException, and each one is logged first when logging is enabled.
 */
package com.obvibex.photoservice.providers

import android.accounts.Account
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.UserRecoverableAuthException
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider
import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider.SignInRequiredException
import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider.UnrecoverableException
import com.obvibex.photoservice.domain.model.authentication.AuthExtra
import com.obvibex.photoservice.domain.model.authentication.AuthToken
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject

class AndroidGoogleAuthTokenProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) : GoogleAuthTokenProvider {

    override fun provide(accountName: String): AuthToken {
        val account = Account(/* name = */ accountName, /* type = */ "com.google")
        try {
            // GoogleAuthUtil.getToken blocks on account and network work, so provide must be
            // called off the main thread.
            val result: String = GoogleAuthUtil.getToken(context, account, GOOGLE_PHOTOS_SCOPE)
            return AuthToken(result)
        } catch (e: UserRecoverableAuthException) {
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.INFO, e.asLog("Google auth failed"))
            }
            val intent = e.intent
            // Without an intent there is nothing for the user to act on, so the failure is treated
            // like any other auth failure.
            if (intent != null) {
                throw SignInRequiredException(e, UserActionExtra(intent))
            } else {
                throw UnrecoverableException(e)
            }
        } catch (e: GoogleAuthException) {
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, e.asLog("Google auth failed"))
            }
            throw UnrecoverableException(e)
        } catch (e: IOException) {
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, e.asLog("Google auth failed"))
            }
            throw UnrecoverableException(e)
        }
    }

    /**
     * Carries the intent from a recoverable failure so the caller can launch it and then call
     * provide again.
     */
    data class UserActionExtra(val intent: Intent) : AuthExtra

    companion object {
        private const val GOOGLE_PHOTOS_SCOPE = "oauth2:https://www.googleapis.com/auth/photoslibrary.readonly"
    }
}
