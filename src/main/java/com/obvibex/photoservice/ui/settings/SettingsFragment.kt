/*
 * Builds the settings screen from the preferences XML and then wires individual entries by key:
 * the delivery-country row, a default print format list filled from the current country's business
 * unit, a developer options category whose visibility follows the dev mode build flag, and click
 * handlers for crash, error-event and image-deletion test actions. Services come from the
 * application's injector in onCreate, which must run after super.onCreate because that is where
 * onCreatePreferences inflates the hierarchy. Format changes are stored through PreferenceWrapper
 * per business unit, and a country row click is forwarded to the listener the host sets with
 * setListener.
 */
package com.obvibex.photoservice.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.obvibex.libs.core.controller.ObvibexApplication
import com.obvibex.libs.core.controller.PreferenceWrapper
import com.obvibex.libs.core.datamodel.Country
import com.obvibex.libs.core.util.AssetUtils
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.R
import com.obvibex.photoservice.appcenter.AppCenterSdk
import com.obvibex.photoservice.appcenter.exceptions.AppCenterTestException
import com.obvibex.photoservice.db.ImageRepository
import com.obvibex.photoservice.di.Injector
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.preferences.DevPreferences
import com.obvibex.photoservice.providers.ProductCatalogProvider
import com.obvibex.photoservice.ui.settings.catalog.ProductFamilySelectionSettings
import com.microsoft.appcenter.crashes.Crashes

/**
 * Acts as its own change listener for the format list and its own click listener for the country
 * row; the developer actions use lambdas instead.
 */
class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    private lateinit var appCenterSdk: AppCenterSdk
    private lateinit var appLogger: AppLogger
    private lateinit var imageRepository: ImageRepository

    /**
     * Stays null until the host calls setListener, and a country click before that does nothing.
     */
    private var listener: ActionListenerInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast assumes the host application is an ObvibexApplication and throws otherwise.
        val application = requireActivity().application as ObvibexApplication

        val injector: Injector = application.injector
        val buildFlags: BuildFlags = injector.buildFlags
        val country: Country = application.countryController.country

        appCenterSdk = injector.appCenterSdk
        appLogger = injector.appLogger

        imageRepository = ImageRepository.getInstance(requireContext())

        // Every findPreference here returns null when the key is absent from the XML, and the safe
        // calls then skip that setup.
        val changeCountrySetting: Preference? = findPreference("change_country")
        changeCountrySetting?.apply {
            // Example: the row reads "<delivery country label> (<country name>)", resolved once at
            // creation, so it does not change until the fragment is recreated.
            title = "${getString(R.string.SettingsBundle_DeliveryCountry)} (${getString(country.name.resourceId)})"
            onPreferenceClickListener = this@SettingsFragment
        }

        val defaultPhotosFormatSetting: ListPreference? = findPreference("com.obvibex.preferences.photos.default.format")
        defaultPhotosFormatSetting?.also { preference ->

            val businessUnit = country.businessUnit
            val printFormats = businessUnit.printFormats

            // Both arrays are pre-sized to the format count, so entries[i] and values[i] always
            // describe the same print format.
            val entries = Array<CharSequence>(printFormats.size) { "" }
            val values = Array<CharSequence>(printFormats.size) { "" }

            for (i in printFormats.indices) {
                entries[i] = AssetUtils.getPrintFormatTitle(activity, printFormats[i])
                // Values hold the product id as text, for example id 42 becomes "42", because
                // ListPreference works with string values.
                values[i] = "" + printFormats[i].ifoProductId
            }

            preference.onPreferenceChangeListener = this
            preference.entries = entries
            preference.entryValues = values
            // Shows the default stored for this business unit rather than the list's own persisted
            // value.
            preference.value = PreferenceWrapper.getInstance(activity).getDefaultPhotosFormat(businessUnit)
        }

        val devOptionsCategory: Preference? = findPreference(PREFERENCE_KEY_DEV_OPTIONS_CATEGORY)
        devOptionsCategory?.apply {
            isVisible = buildFlags.isDevModeEnabled
        }

        val generateCrash: Preference? = findPreference("com.obvibex.photoservice.dev.generateCrash")
        generateCrash?.apply {
            setOnPreferenceClickListener {
                this@SettingsFragment.generateCrash()
                true
            }
        }

        val sendError: Preference? = findPreference("com.obvibex.photoservice.dev.sendError")
        sendError?.apply {
            setOnPreferenceClickListener {
                this@SettingsFragment.sendError()
                true
            }
        }

        val deleteNewImagesFolder: Preference? =
            findPreference("com.obvibex.photoservice.dev.imageLoading.deleteNewImagesFolder")
        deleteNewImagesFolder?.apply {
            setOnPreferenceClickListener {
                this@SettingsFragment.deleteCopiedImages()
                true
            }
        }

        val productSelector = findPreference<PreferenceScreen>("preferences_empty")
        productSelector?.apply {
            val context = requireContext()
            val productCatalogProvider: ProductCatalogProvider = injector.productCatalogProvider
            val products: DevPreferences.Products = injector.devPreferences.products

            ProductFamilySelectionSettings(
                context,
                this,
                productCatalogProvider,
                products
            ).inflateProducts()
        }
    }

    /**
     * Waits on the App Center future for the current enabled state.
     */
    private fun areCrashesEnabled() = Crashes.isEnabled().get() as Boolean

    /**
     * Throws even when crashes are disabled; the check only adds a log line explaining why no
     * report may appear.
     */
    private fun generateCrash() {
        if (!areCrashesEnabled()) {
            appLogger.logMessage(TAG, "Crashes are disabled.")
        }
        throw AppCenterTestException()
    }

    private fun sendError() {
        // The returned flag, not the enabled check, decides which toast text is shown.
        val eventSent = appCenterSdk.logAndTrackError(TAG, "App Center SDK Test Error", AppCenterTestException())
        if (!areCrashesEnabled()) {
            appLogger.logMessage(TAG, "Crashes are disabled. Events cannot be sent.")
        }
        val message = if (eventSent) "Test error event sent" else "Test error event NOT sent!"
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun deleteCopiedImages() {
        imageRepository.editorImageFileStorage.deleteCopiedImages()
        Toast.makeText(requireContext(), "Copied images deleted", Toast.LENGTH_LONG).show()
    }

    /**
     * Only the default format key is handled here; any other key returns false, which rejects the
     * change.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        var handled = false

        if (preference.key == "com.obvibex.preferences.photos.default.format") {

            val preferenceWrapper = PreferenceWrapper.getInstance(requireActivity())
            val application = (requireActivity().application) as ObvibexApplication
            val businessUnit = application.countryController.country.businessUnit
            // Re-reads the business unit at change time and stores the new value under it.
            preferenceWrapper.setDefaultPhotosFormat(businessUnit, newValue as String?)
            handled = true
        }

        return handled
    }

    /**
     * Returns false for every key, so the click is not reported as consumed.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        if (preference.key == "change_country") {
            listener?.startCountrySelection()
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the color resource has to be resolved before it can be set
        view.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
    }

    /**
     * Called during super.onCreate, which is why onCreate can look up preferences right after it.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    fun setListener(listener: ActionListenerInterface?) {
        this.listener = listener
    }

    /**
     * Implemented by the host so the fragment can ask it to open country selection.
     */
    interface ActionListenerInterface {
        fun startCountrySelection()

    }

    companion object {
        /**
         * Used as the log tag for the developer test actions.
         */
        const val TAG = "SettingsFragment"

        private const val PREFERENCE_KEY_DEV_OPTIONS_CATEGORY = "devOptionsCategory"
    }
}
