/*
 * Asks the Play Core update manager whether a newer app version exists and reports the answer
 * through the onUpdateStatus callback as an UpdateStatus. checkForAppUpdate registers success and
 * failure listeners on the info task. When an update is available, the AppUpdateInfo is wrapped in
 * an UpdateInfoHolder, so callers see only the opaque UpdateInfo. Callers hand that value back to
 * startUpdate, which unwraps it and launches an immediate update flow on the given activity.
 */
package com.obvibex.photoservice.store

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName

class InAppUpdate(
    private val activity: Activity,
    private val appUpdateManager: AppUpdateManager,
    private val onUpdateStatus: (status: UpdateStatus) -> Unit,
) {

    sealed class UpdateStatus {
        /**
         * UpdateInfo is only a token: callers pass it back to startUpdate and cannot read the Play
         * Core data it wraps.
         */
        data class Available(val updateInfo: UpdateInfo) : UpdateStatus() {
            interface UpdateInfo
        }

        object NotAvailable : UpdateStatus()
        object Unknown : UpdateStatus()
    }

    // Wraps the Play Core info so callers only see the opaque UpdateInfo type
    inner class UpdateInfoHolder(val appUpdateInfo: AppUpdateInfo) : UpdateStatus.Available.UpdateInfo

    fun checkForAppUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Only one branch below runs per result, so each check yields at most one callback.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            when (appUpdateInfo.updateAvailability()) {
                UpdateAvailability.UNKNOWN -> {
                    val sawmill = Sawmill.sawmill
                    if (sawmill.isEnabled) {
                        sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Update availability unknown")
                    }
                    onUpdateStatus(UpdateStatus.Unknown)
                }

                UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                    val sawmill = Sawmill.sawmill
                    if (sawmill.isEnabled) {
                        sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Update not available")
                    }
                    onUpdateStatus(UpdateStatus.NotAvailable)
                }

                UpdateAvailability.UPDATE_AVAILABLE -> {
                    val sawmill = Sawmill.sawmill
                    if (sawmill.isEnabled) {
                        sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Update available")
                    }
                    onUpdateStatus(
                        UpdateStatus.Available(UpdateInfoHolder(appUpdateInfo))
                    )
                }

                // An update already in progress is only logged, and onUpdateStatus is not called,
                // so a caller waiting for a status gets nothing in this case.
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    val sawmill = Sawmill.sawmill
                    if (sawmill.isEnabled) {
                        sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Update in progress")
                    }
                }

                else -> {}
            }
        }

        // A failed query is reported the same way as UNKNOWN availability, so the caller cannot
        // tell the two apart from the status alone.
        appUpdateInfoTask.addOnFailureListener { exception ->
            val sawmill = Sawmill.sawmill
            if (sawmill.isEnabled) {
                sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, exception.asLog())
            }
            onUpdateStatus(UpdateStatus.Unknown)
        }
    }

    fun startUpdate(updateInfo: UpdateStatus.Available.UpdateInfo) {
        // Only UpdateInfoHolder instances created by checkForAppUpdate work here; any other
        // UpdateInfo implementation makes this cast throw ClassCastException.
        val appUpdateInfo = (updateInfo as UpdateInfoHolder).appUpdateInfo
        appUpdateManager.startUpdateFlow(
            appUpdateInfo,
            activity,
            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
        )
    }
}
