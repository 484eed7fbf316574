/*
 * Stand-in for Google sign-in, not part of the app: no Google account service is reached here, so
 * these give the app's account and token interfaces one signed-in account and a fixed token (the
 * Google Photos stand-in server's default one). The app's DI (di/ProvidersBinding.kt) hands them out
 * in place of GoogleAccountProvider and AndroidGoogleAuthTokenProvider when the system property
 * photoservice.playServicesStandIns is true; otherwise the served play-services-auth classes are used.
 */
package com.obvibex.googlesignin

import android.content.Context
import com.obvibex.photoservice.data.provider.GoogleAuthTokenProvider
import com.obvibex.photoservice.domain.model.Account
import com.obvibex.photoservice.domain.model.AccountName
import com.obvibex.photoservice.domain.model.authentication.AuthToken
import com.obvibex.photoservice.domain.provider.AccountProvider

/** One account, signed in until logout; like Google sign-in, the device keeps the logout. */
class StandInAccountProvider(context: Context, private val account: Account = ACCOUNT) : AccountProvider {

    private val preferences = context.getSharedPreferences("stand_in_google_sign_in", Context.MODE_PRIVATE)

    override suspend fun getLastUsedAccount(): AccountProvider.Result =
        if (preferences.getBoolean("signed_out", false)) AccountProvider.Result.NoAccount
        else AccountProvider.Result.Success(account)

    override suspend fun logout() {
        preferences.edit().putBoolean("signed_out", true).apply()
    }

    companion object {
        val ACCOUNT = Account(AccountName("user@example.com"), null)
    }
}

/** The fixed token, for the stand-in account only. */
class StandInAuthTokenProvider(
    private val account: AccountName = StandInAccountProvider.ACCOUNT.name,
    private val token: String = "token"
) : GoogleAuthTokenProvider {

    override fun provide(accountName: String): AuthToken {
        if (accountName != account.value) throw GoogleAuthTokenProvider.UnrecoverableException()
        return AuthToken(token)
    }
}
