/*
 * Hosts the preference screens, pushing each nested screen onto the back stack as its own
 * fragment, and mirrors two switches into the tracking and crash-reporting libraries. The root
 * fragment is tagged "SettingsFragment", while nested ones are tagged with their screen key. That
 * tag lets the back-stack callback restore the root title. The change listener is registered in
 * onResume and removed in onPause, so changes are applied only while the activity is in the
 * foreground.
 */
package com.obvibex.photoservice.ui.settings

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import com.adjust.sdk.Adjust
import com.obvibex.libs.core.controller.activity.AObvibexActivity
import com.obvibex.photoservice.R
import com.obvibex.photoservice.ui.countryselection.CountrySelectionActivity
import com.microsoft.appcenter.utils.storage.SharedPreferencesManager
import caldalin.android.sdk.Caldalin

class SettingsActivity : AObvibexActivity(), PreferenceFragmentCompat.OnPreferenceStartScreenCallback, SettingsFragment.ActionListenerInterface, FragmentManager.OnBackStackChangedListener, SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onBackStackChanged() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // Nested screens are also SettingsFragment instances but carry their screen key as tag, so
        // only the root, once popped back to the top, restores the settings title.
        if (fragment is SettingsFragment && "SettingsFragment" == fragment.tag) updateToolbar(R.string.IfoSettings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before onResume registers the listener, since the lateinit field throws if
        // read earlier.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Reuse a root fragment restored after recreation instead of stacking a second one; the
        // listener is set on it either way.
        val restored = supportFragmentManager.findFragmentByTag("SettingsFragment") as SettingsFragment?
        val fragment = restored ?: SettingsFragment()
        if (restored == null) supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment, "SettingsFragment")
                .commit()
        fragment.setListener(this)
        supportFragmentManager.addOnBackStackChangedListener(this)
        updateToolbar(R.string.IfoSettings)
    }

    override fun onPause() {
        super.onPause()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * A new SettingsFragment is rooted at the chosen screen's key, added over its parent and
     * pushed under that key, so back pops to the parent. Returning true marks the navigation as
     * handled.
     */
    override fun onPreferenceStartScreen(preferenceFragmentCompat: PreferenceFragmentCompat, preferenceScreen: PreferenceScreen): Boolean {
        val fragment: Fragment = SettingsFragment()
        val args = Bundle()
        args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.key)
        fragment.arguments = args
        supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, fragment, preferenceScreen.key)
                .addToBackStack(preferenceScreen.key)
                .commit()
        updateToolbar(preferenceScreen.title)
        return true
    }

    override fun onResume() {
        super.onResume()
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == "pref_diagnostics_and_usage_data_tracking") {
            // Defaults to true, so tracking counts as enabled until turned off. Caldalin opt-out
            // is the inverse of the flag.
            val enabled = sharedPreferences.getBoolean(key, true)
            Caldalin.getInstance().optOut(!enabled, false)
            Adjust.setEnabled(enabled)
        } else if (key == "auto_send_crashes") {
            // Copied into the App Center preference store under its always-send key; the switch
            // counts as off until set.
            SharedPreferencesManager.putBoolean("com.microsoft.appcenter.crashes.always.send", sharedPreferences.getBoolean(key, false))
        }
    }

    override fun openActivity(activityClass: Class<*>?) {
        super.openActivity(activityClass)
        // Finishing removes settings from the task, so back from the opened activity does not
        // return here.
        finish()
    }

    override fun startCountrySelection() {
        // Unlike openActivity, settings stays open beneath country selection.
        startActivity(Intent(this, CountrySelectionActivity::class.java))
    }

    /**
     * Assigned in onCreate and read by onResume and onPause.
     */
    private lateinit var sharedPreferences: SharedPreferences
}
