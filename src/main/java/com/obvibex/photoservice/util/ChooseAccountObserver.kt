/*
 * Lets a screen pick a Google account and get back its email and photo address through a callback.
 * The observer is attached to a lifecycle. In onCreate it registers the ChooseAccount contract
 * with the given ActivityResultRegistry. choose() then launches the sign-in screen of the injected
 * GoogleSignInClient. When that screen returns, ChooseAccount turns the result code and intent
 * into a Result and hands it to onAccount. choose() works only after onCreate has run, because the
 * launcher is assigned there.
 */
package com.obvibex.photoservice.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.obvibex.photoservice.logger.AppLogger
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

class ChooseAccountObserver @AssistedInject constructor(
    private val chooseAccount: ChooseAccount,
    @Assisted private val registry: ActivityResultRegistry,
    @Assisted private val onAccount: (Result) -> Unit
) : DefaultLifecycleObserver {

    /**
     * Dagger supplies ChooseAccount, and each caller passes its own registry and callback through
     * create.
     */
    @AssistedFactory
    interface ChooseAccountObserverFactory {
        fun create(
            registry: ActivityResultRegistry,
            onAccount: (Result) -> Unit,
        ): ChooseAccountObserver
    }

    /**
     * Unset until onCreate, so calling choose() earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getAccount: ActivityResultLauncher<Unit?>

    sealed class Result {
        data class Success(val email: String, val photoUrl: String) : Result()
        object Failure : Result()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with the owner ties the launcher to its lifecycle, and it must happen before
        // the owner is STARTED, which onCreate satisfies.
        getAccount = registry.register("choose_account", owner, chooseAccount) { result ->
            onAccount(result)
        }
    }

    fun choose() {
        getAccount.launch(null)
    }

    class ChooseAccount @Inject constructor(
        private val googleSignInClient: GoogleSignInClient,
        private val logger: AppLogger
    ) : ActivityResultContract<Unit?, Result>() {

        override fun createIntent(context: Context, input: Unit?): Intent =
            googleSignInClient.signInIntent

        override fun parseResult(resultCode: Int, intent: Intent?): Result =
            if (resultCode == Activity.RESULT_OK)
                /**
                 * Only RESULT_OK reads the intent; cancelled or other result codes give Failure at
                 * once.
                 */
                getAccountResult(GoogleSignIn.getSignedInAccountFromIntent(intent))
            else Result.Failure

        private fun getAccountResult(task: Task<GoogleSignInAccount>): Result {
            return try {
                // getResult throws ApiException when the sign-in task failed. The inner return
                // leaves the method with Success as soon as an email exists, and a missing photo
                // URL becomes the text "null".
                task.getResult(ApiException::class.java)?.let { account ->
                    account.email?.let { email ->
                        return Result.Success(email, account.photoUrl.toString())
                    }
                }
                // Reached when the account or its email is null.
                Result.Failure
            } catch (e: ApiException) {
                logger.logError("ChooseAccount", e.message ?: e.toString(), e)
                Result.Failure
            }
        }
    }
}
