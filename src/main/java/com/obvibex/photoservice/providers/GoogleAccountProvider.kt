/*
 * Implements AccountProvider on top of Google Sign-In. It reads the Google account last signed in
 * on the device and maps it to an Account made of the email address and the photo URL string, or
 * to NoAccount or Error. Signing out goes through the injected GoogleSignInClient.
 */
package com.obvibex.photoservice.providers

import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.obvibex.photoservice.domain.model.Account
import com.obvibex.photoservice.domain.model.AccountName
import com.obvibex.photoservice.domain.provider.AccountProvider
import com.obvibex.photoservice.logger.AppLogger

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class GoogleAccountProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val googleSignInClient: GoogleSignInClient,
    private val appLogger: AppLogger,
) : AccountProvider {
    override suspend fun getLastUsedAccount(): AccountProvider.Result {
        // If no Google account is signed in, the result is NoAccount rather than Error.
        val account = GoogleSignIn.getLastSignedInAccount(context)
            ?: return AccountProvider.Result.NoAccount
        val emailAddress = account.email
        // An account without an email cannot form an AccountName, so it is logged and reported as
        // Error with the same message.
        return if (emailAddress != null) {
            val accountName = AccountName(emailAddress)
            AccountProvider.Result.Success(
                Account(
                    accountName,
                    account.photoUrl.toString(),
                )
            )
        } else {
            appLogger.logError(TAG,"Google account email address is null")
            AccountProvider.Result.Error("Google account email address is null")
        }
    }

    override suspend fun logout() {
        googleSignInClient.signOut()
    }

    companion object {
        private const val TAG = "GoogleAccountProvider"
    }
}
