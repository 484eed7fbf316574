/*
 * Starts the country selection screen and hands its outcome to a callback. In onCreate the
 * observer registers SelectCountryContract with the assisted registry under a fixed key, and
 * select() then launches that registration. The contract turns the screen's result code into
 * Success or Failure, and onResult receives that value. Dagger injects the contract, while the
 * factory supplies the registry and the callback. select() needs onCreate to have run first.
 */
package com.obvibex.photoservice.ui.countryselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

class CountrySelectionObserver @AssistedInject constructor(
    private val selectCountryContract: SelectCountryContract,
    @Assisted private val registry: ActivityResultRegistry,
    @Assisted private val onResult: (CountrySelectionObserver.Result) -> Unit,
) : DefaultLifecycleObserver {
    sealed class Result {
        object Success : Result()
        object Failure : Result()
    }

    /**
     * Ignores both the launch input and any data intent returned with the result, so only the
     * result code matters.
     */
    class SelectCountryContract @Inject constructor() :
        ActivityResultContract<Unit?, Result>() {

        override fun createIntent(context: Context, input: Unit?) =
            Intent(context, CountrySelectionActivity::class.java)

        // Only a cancelled selection counts as failure
        override fun parseResult(resultCode: Int, intent: Intent?) =
            if (resultCode == Activity.RESULT_CANCELED) Result.Failure else Result.Success
    }

    @AssistedFactory
    interface CountrySelectionObserverFactory {
        fun create(
            registry: ActivityResultRegistry,
            onResult: (Result) -> Unit,
        ): CountrySelectionObserver
    }

    /**
     * Assigned only in onCreate; calling select() before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectCountryLauncher: ActivityResultLauncher<Unit?>

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with a LifecycleOwner must happen before that owner reaches STARTED, which
        // onCreate satisfies; the registry then removes the registration when the owner is
        // destroyed.
        selectCountryLauncher = registry.register(
            KEY_COUNTRY_SELECTION,
            owner,
            selectCountryContract
        ) {
            onResult(it)
        }
    }

    fun select() {
        // Passes null because the contract's input type is Unit? and createIntent never reads it.
        selectCountryLauncher.launch(null)
    }

    private companion object {
        /**
         * Identifies this registration inside the registry, so a pending result is matched back to
         * this callback.
         */
        const val KEY_COUNTRY_SELECTION = "select_country"
    }
}
