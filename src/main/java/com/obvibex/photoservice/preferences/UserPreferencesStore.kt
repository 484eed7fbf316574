/*
 * Exposes app settings kept in one SharedPreferences instance as typed properties, grouped into
 * inner classes by feature area. Every getter reads the backing store on each access, so nothing
 * is cached and a value written elsewhere under the same key is seen at once. Setters write
 * through the androidx edit extension, which applies the change asynchronously by default. Callers
 * reach a setting through a group field, for example store.editor.tutorialLongPressShown.
 */
package com.obvibex.photoservice.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The class keeps no state of its own beyond the injected SharedPreferences, which every group
 * shares through its reference to the outer instance.
 */
class UserPreferencesStore(private val sharedPreferences: SharedPreferences) {

  /**
   * Each group is created once per store, and because it is inner it reads this store's
   * sharedPreferences.
   */
  val database = Database()
  val editor = Editor()
  val imagePicker = ImagePicker()
  val appCenter = AppCenter()
  val tracking = Tracking()
  val app = App()

  inner class Database {
    // Defaults to true, so on a fresh install, or after the key is cleared, the flag reports that
    // legacy bundles still need deleting and reimporting until something sets it to false.
    var shouldDeleteAndReimportLegacyBundles: Boolean
      get() = sharedPreferences.getBoolean(KEY_DELETE_AND_REIMPORT_LEGACY_BUNDLES, true)
      set(value) = sharedPreferences.edit { putBoolean(KEY_DELETE_AND_REIMPORT_LEGACY_BUNDLES, value) }

    var shouldUpdateLegacyBundles: Boolean
      get() = sharedPreferences.getBoolean(KEY_UPDATE_LEGACY_BUNDLES, true)
      set(value) = sharedPreferences.edit { putBoolean(KEY_UPDATE_LEGACY_BUNDLES, value) }
  }

  inner class Editor {
    /**
     * The tutorial flags default to false, so each tutorial counts as not yet shown until its
     * setter stores true.
     */
    var tutorialLongPressShown: Boolean
      get() = sharedPreferences.getBoolean(KEY_EDITOR_TUTORIAL_LONG_PRESS_SHOWN, false)
      set(value) = sharedPreferences.edit { putBoolean(KEY_EDITOR_TUTORIAL_LONG_PRESS_SHOWN, value) }

    var tutorialOpenPageEditModeShown: Boolean
      get() = sharedPreferences.getBoolean(KEY_EDITOR_TUTORIAL_OPEN_PAGE_EDIT_MODE_SHOWN, false)
      set(value) = sharedPreferences.edit { putBoolean(KEY_EDITOR_TUTORIAL_OPEN_PAGE_EDIT_MODE_SHOWN, value) }

    var tutorialUsePageEditModeShown: Boolean
      get() = sharedPreferences.getBoolean(KEY_EDITOR_TUTORIAL_USE_PAGE_EDIT_MODE_SHOWN, false)
      set(value) = sharedPreferences.edit { putBoolean(KEY_EDITOR_TUTORIAL_USE_PAGE_EDIT_MODE_SHOWN, value) }
  }

  inner class ImagePicker {
    var curatedMomentsCoachMarkShown: Boolean
      get() = sharedPreferences.getBoolean(KEY_IMAGE_PICKER_CURATED_MOMENTS_COACH_MARK_SHOWN, false)
      set(value) = sharedPreferences.edit { putBoolean(KEY_IMAGE_PICKER_CURATED_MOMENTS_COACH_MARK_SHOWN, value) }

    /**
     * Returns null when nothing is stored, and assigning null passes null to putString, which
     * SharedPreferences treats as removing the key. The string's format is left to callers.
     */
    var newlyDeselectedThumbnailIds: String?
      get() = sharedPreferences.getString(KEY_IMAGE_PICKER_NEWLY_DESELECTED_THUMBNAILS, null)
      set(value) = sharedPreferences.edit { putString(KEY_IMAGE_PICKER_NEWLY_DESELECTED_THUMBNAILS, value) }

    var newlySelectedLocalThumbnails: String?
      get() = sharedPreferences.getString(KEY_IMAGE_PICKER_NEWLY_SELECTED_THUMBNAILS_LOCAL, null)
      set(value) = sharedPreferences.edit { putString(KEY_IMAGE_PICKER_NEWLY_SELECTED_THUMBNAILS_LOCAL, value) }

    var newlySelectedGooglePhotosThumbnails: String?
      get() = sharedPreferences.getString(KEY_IMAGE_PICKER_NEWLY_SELECTED_THUMBNAILS_GOOGLE, null)
      set(value) = sharedPreferences.edit { putString(KEY_IMAGE_PICKER_NEWLY_SELECTED_THUMBNAILS_GOOGLE, value) }
  }

  inner class AppCenter {
    /**
     * There is no setter here and the default is true, so crash logging counts as enabled unless
     * other code writes false under this key.
     */
    val isCrashLoggingEnabled: Boolean
      get() = sharedPreferences.getBoolean(KEY_APP_CENTER_LOG_CRASHES, true)
    var crashDialogShown: Boolean
      get() = sharedPreferences.getBoolean(KEY_APP_CENTER_CRASH_DIALOG_SHOWN, false)
      set(value) = sharedPreferences.edit { putBoolean(KEY_APP_CENTER_CRASH_DIALOG_SHOWN, value) }

    var autoSendCrashes: Boolean
      get() = sharedPreferences.getBoolean(KEY_APP_CENTER_AUTO_SEND_CRASHES, false)
      set(value) = sharedPreferences.edit { putBoolean(KEY_APP_CENTER_AUTO_SEND_CRASHES, value) }
  }

  inner class Tracking {
    /**
     * This follows the same read-only pattern, so an absent key reads as tracking allowed.
     */
    val isDiagnosticsAndUsageDataTracked: Boolean
      get() = sharedPreferences.getBoolean(KEY_TRACKING_DIAGNOSTICS_AND_USAGE, true)
  }

  inner class App {
    var countryCode: String?
      get() = sharedPreferences.getString(KEY_APP_COUNTRY, null)
      set(value) = sharedPreferences.edit { putString(KEY_APP_COUNTRY, value) }
  }

  /**
   * The key strings are the stored identities, so renaming one leaves existing values unreachable
   * and the property falls back to its default.
   */
  private companion object {
    const val KEY_TRACKING_DIAGNOSTICS_AND_USAGE = "pref_diagnostics_and_usage_data_tracking"

    const val KEY_IMAGE_PICKER_NEWLY_SELECTED_THUMBNAILS_LOCAL =
        "com.obvibex.photoservice.imagepicker.newlySelectedThumbnails.local"
    const val KEY_IMAGE_PICKER_NEWLY_SELECTED_THUMBNAILS_GOOGLE =
        "com.obvibex.photoservice.imagepicker.newlySelectedThumbnails.google"
    const val KEY_IMAGE_PICKER_NEWLY_DESELECTED_THUMBNAILS =
        "com.obvibex.photoservice.imagepicker.newlyDeselectedThumbnails"
    const val KEY_IMAGE_PICKER_CURATED_MOMENTS_COACH_MARK_SHOWN =
        "com.obvibex.photoservice.imagepicker.curatedMoments.coachMark.shown"

    const val KEY_DELETE_AND_REIMPORT_LEGACY_BUNDLES = "com.obvibex.photoservice.database.shouldDeleteAndReimportLegacyBundles"
    const val KEY_UPDATE_LEGACY_BUNDLES = "com.obvibex.photoservice.database.shouldUpdateLegacyBundles"

    const val KEY_EDITOR_TUTORIAL_LONG_PRESS_SHOWN = "com.obvibex.photoservice.editor.tutorial.longPress.shown"
    const val KEY_EDITOR_TUTORIAL_OPEN_PAGE_EDIT_MODE_SHOWN = "com.obvibex.photoservice.editor.tutorial.openPageEditMode.shown"
    const val KEY_EDITOR_TUTORIAL_USE_PAGE_EDIT_MODE_SHOWN = "com.obvibex.photoservice.editor.tutorial.usePageEditMode.shown"

    /**
     * These keys do not use the package-prefixed style above, so they must stay exactly as written
     * to keep matching stored entries.
     */
    const val KEY_APP_CENTER_CRASH_DIALOG_SHOWN = "PREF_CRASH_DIALOG_SHOWN"
    const val KEY_APP_CENTER_AUTO_SEND_CRASHES = "auto_send_crashes"
    const val KEY_APP_CENTER_LOG_CRASHES = "log_crashes"

    const val KEY_APP_COUNTRY = "currentAppCountry"
  }
}
