/*
 * Launches a sign-in intent that the caller supplies and reports only whether it ended with
 * RESULT_OK. The observer registers the pass-through GoogleSignIn contract in onCreate.
 * startSignIn launches the given intent, and the callback receives Success or Failure. startSignIn
 * must not be called before onCreate, since the launcher is set there.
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

class GoogleSignInObserver(
    private val registry: ActivityResultRegistry,
    private val onSignIn: (Result) -> Unit
) : DefaultLifecycleObserver {

    private lateinit var getAccount: ActivityResultLauncher<Intent>

    sealed class Result {
        object Success : Result()
        object Failure : Result()
    }

    override fun onCreate(owner: LifecycleOwner) {
        getAccount = registry.register("google_sign_in", owner, GoogleSignIn()) { result ->
            onSignIn(result)
        }
    }

    fun startSignIn(intent: Intent) {
        getAccount.launch(intent)
    }

    /**
     * The input intent is launched unchanged and the returned intent is ignored, so no account
     * data reaches the callback.
     */
    class GoogleSignIn : ActivityResultContract<Intent, Result>() {

        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            return if (resultCode == Activity.RESULT_OK)
                Result.Success else Result.Failure
        }
    }
}
