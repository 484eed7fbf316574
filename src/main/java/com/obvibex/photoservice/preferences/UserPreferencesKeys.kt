/*
 * Defines the SharedPreferences key strings used for user settings, nested by feature area. Keys
 * in Database, Editor and ImagePicker are built from the private PREFIX, while App, AppCenter and
 * Tracking use bare keys. Renaming any constant makes values saved under the old string
 * unreachable, since lookups match the exact key.
 */
package com.obvibex.photoservice.preferences

object UserPreferencesKeys {
    /**
     * Compile-time interpolation turns, for example, SHOULD_UPDATE_LEGACY_BUNDLES into
     * "com.obvibex.photoservice.database.shouldUpdateLegacyBundles".
     */
    private const val PREFIX = "com.obvibex.photoservice"

    object App {
        const val COUNTRY_CODE = "currentAppCountry"
    }

    /**
     * These keys have no prefix, so they must match exactly the plain names already stored.
     */
    object AppCenter {
        const val AUTO_SEND_CRASHES = "auto_send_crashes"
        const val CRASH_DIALOG_SHOWN = "PREF_CRASH_DIALOG_SHOWN"
        const val LOG_CRASHES = "log_crashes"
    }

    object Database {
        const val SHOULD_DELETE_AND_REIMPORT_LEGACY_BUNDLES =
            "$PREFIX.database.shouldDeleteAndReimportLegacyBundles"

        const val SHOULD_UPDATE_LEGACY_BUNDLES =
            "$PREFIX.database.shouldUpdateLegacyBundles"
    }

    object Editor {
        const val TUTORIAL_OPEN_PAGE_EDIT_MODE_SHOWN =
            "$PREFIX.editor.tutorial.openPageEditMode.shown"

        const val TUTORIAL_USE_PAGE_EDIT_MODE_SHOWN =
            "$PREFIX.editor.tutorial.usePageEditMode.shown"

        const val TUTORIAL_LONG_PRESS_SHOWN =
            "$PREFIX.editor.tutorial.longPress.shown"
    }

    object ImagePicker {
        const val CURATED_MOMENTS_COACH_MARK_SHOWN =
            "$PREFIX.imagepicker.curatedMoments.coachMark.shown"

        /**
         * The local and Google Photos selection keys share the newlySelectedThumbnails stem and
         * differ only in their final segment.
         */
        const val NEWLY_SELECTED_LOCAL_THUMBNAILS =
            "$PREFIX.imagepicker.newlySelectedThumbnails.local"

        const val NEWLY_SELECTED_GOOGLE_PHOTOS_THUMBNAILS =
            "$PREFIX.imagepicker.newlySelectedThumbnails.google"

        const val NEWLY_DESELECTED_THUMBNAILS =
            "$PREFIX.imagepicker.newlyDeselectedThumbnails"
    }

    object Tracking {
        const val DIAGNOSTICS_AND_USAGE_DATA = "pref_diagnostics_and_usage_data_tracking"
    }
}
