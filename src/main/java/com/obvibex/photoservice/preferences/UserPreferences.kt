/*
 * Gives typed access to user settings by delegating each property to the matching section of
 * UserPreferencesStore, with no caching. App, Database, Editor and ImagePicker mostly forward
 * reads and writes one to one. AppCenter and Database also combine stored flags into derived
 * decisions about crash reporting and legacy bundle readiness. Crash state comes from the
 * replaceable crashedInLastSession lambda, which these sections query at read time.
 */
package com.obvibex.photoservice.preferences

class UserPreferences(private val store: UserPreferencesStore) {
    /**
     * This stays false until a real check is assigned. Nothing here caches it, so it is called
     * anew on each read of requiresDialogAfterApplicationCrash.
     */
    var crashedInLastSession: () -> Boolean = { false }

    val app = App()
    val appCenter = AppCenter()
    val database = Database()
    val editor = Editor()
    val imagePicker = ImagePicker()
    val tracking = Tracking()

    inner class App {
        var countryCode
            get() = store.app.countryCode
            set(value) {
                store.app.countryCode = value
            }
    }

    inner class AppCenter {
        /**
         * This is true only after a crash when logging is on, auto-send is off and the dialog has
         * not been shown yet. For example, with a crash, logging on and autoSendCrashes true,
         * shouldShowCrashDialog is false, so this is false.
         */
        val requiresDialogAfterApplicationCrash
            get() = crashedInLastSession() && shouldShowCrashDialog && !crashDialogShown

        /**
         * This computes the same conjunction as shouldAttachCrashLogFile. Both need crash logging
         * and diagnostics tracking enabled.
         */
        val shouldListenToCrashes
            get() = isCrashLoggingEnabled && isDiagnosticsAndUsageDataTracked

        val shouldAttachCrashLogFile
            get() = isDiagnosticsAndUsageDataTracked && isCrashLoggingEnabled

        /**
         * This depends only on the crash-logging flag, ignoring the tracking consent that
         * shouldSendErrorReport relies on.
         */
        val shouldSendCrashReport
            get() = isCrashLoggingEnabled

        val shouldSendErrorReport
            get() = isDiagnosticsAndUsageDataTracked

        val shouldShowCrashDialog
            get() = isCrashLoggingEnabled && !autoSendCrashes

        var autoSendCrashes
            get() = store.appCenter.autoSendCrashes
            set(value) {
                store.appCenter.autoSendCrashes = value
            }

        var crashDialogShown
            get() = store.appCenter.crashDialogShown
            set(value) {
                store.appCenter.crashDialogShown = value
            }

        val isCrashLoggingEnabled get() = store.appCenter.isCrashLoggingEnabled
        /**
         * This reads the same store.tracking value as the Tracking section.
         */
        val isDiagnosticsAndUsageDataTracked get() = store.tracking.isDiagnosticsAndUsageDataTracked
    }

    inner class Database {
        var shouldDeleteAndReimportLegacyBundles
            get() = store.database.shouldDeleteAndReimportLegacyBundles
            set(value) {
                store.database.shouldDeleteAndReimportLegacyBundles = value
            }

        var shouldUpdateLegacyBundles
            get() = store.database.shouldUpdateLegacyBundles
            set(value) {
                store.database.shouldUpdateLegacyBundles = value
            }

        /**
         * This is true only when both legacy flags are false. Clearing just one leaves the
         * database not ready.
         */
        val isLegacyDatabaseReady get() = !shouldUpdateLegacyBundles && !shouldDeleteAndReimportLegacyBundles
    }

    inner class Tracking {
        val isDiagnosticsAndUsageDataTracked get() = store.tracking.isDiagnosticsAndUsageDataTracked
    }

    inner class ImagePicker {
        var curatedMomentsCoachMarkShown
            get() = store.imagePicker.curatedMomentsCoachMarkShown
            set(value) {
                store.imagePicker.curatedMomentsCoachMarkShown = value
            }

        /**
         * Reads and writes pass straight to store.imagePicker. Whatever the store does with these
         * collections decides what is persisted.
         */
        var newlyDeselectedThumbnailIds
            get() = store.imagePicker.newlyDeselectedThumbnailIds
            set(value) {
                store.imagePicker.newlyDeselectedThumbnailIds = value
            }

        var newlySelectedGooglePhotosThumbnails
            get() = store.imagePicker.newlySelectedGooglePhotosThumbnails
            set(value) {
                store.imagePicker.newlySelectedGooglePhotosThumbnails = value
            }

        var newlySelectedLocalThumbnails
            get() = store.imagePicker.newlySelectedLocalThumbnails
            set(value) {
                store.imagePicker.newlySelectedLocalThumbnails = value
            }
    }

    inner class Editor {
        var tutorialLongPressShown
            get() = store.editor.tutorialLongPressShown
            set(value) {
                store.editor.tutorialLongPressShown = value
            }

        var tutorialOpenPageEditModeShown
            get() = store.editor.tutorialOpenPageEditModeShown
            set(value) {
                store.editor.tutorialOpenPageEditModeShown = value
            }

        var tutorialUsePageEditModeShown
            get() = store.editor.tutorialUsePageEditModeShown
            set(value) {
                store.editor.tutorialUsePageEditModeShown = value
            }
    }
}
