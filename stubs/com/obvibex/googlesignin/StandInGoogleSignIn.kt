/*
 * Stand-in for Google sign-in, not part of the app: no Google account service is reached here, so
 * these give the app's account and token interfaces one signed-in account and a fixed token (the
 * one the Google Photos stand-in server accepts). The app's own providers (GoogleAccountProvider,
 * AndroidGoogleAuthTokenProvider) stay on the served play-services-auth classes.
 */
package com.obvibex.googlesignin

import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider
import com.obvibex.photoservice.domain.model.Account
import com.obvibex.photoservice.domain.model.AccountName
import com.obvibex.photoservice.domain.model.authentication.AuthToken
import com.obvibex.photoservice.domain.provider.AccountProvider

/** One account, signed in until logout. */
class StandInAccountProvider(private val account: Account) : AccountProvider {

    var signedIn = true
        private set

    override suspend fun getLastUsedAccount(): AccountProvider.Result =
        if (signedIn) AccountProvider.Result.Success(account) else AccountProvider.Result.NoAccount

    override suspend fun logout() {
        signedIn = false
    }
}

/** The fixed token, for the stand-in account only. */
class StandInAuthTokenProvider(private val account: AccountName, private val token: String) : GoogleAuthTokenProvider {

    override fun provide(accountName: String): AuthToken {
        if (accountName != account.value) throw GoogleAuthTokenProvider.UnrecoverableException()
        return AuthToken(token)
    }
}
