/*
 * Answers App Center's crash-report callbacks. User preferences decide whether a report is
 * processed, whether sending waits for the user's confirmation, and whether the log attachments
 * built by AppCenterSdk are included, while the before-send, failure and success callbacks only
 * write debug or error lines through Sawmill when it is enabled.
 */
package com.obvibex.photoservice.appcenter

import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.preferences.UserPreferences
import com.microsoft.appcenter.crashes.CrashesListener
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.microsoft.appcenter.crashes.model.ErrorReport

/**
 * App center crash listener.
 */
public class AppCenterCrashListener(
    private val appCenterPreferences: UserPreferences.AppCenter,
    private val appCenterSdk: AppCenterSdk,
) : CrashesListener {

    /** @see CrashesListener.getErrorAttachments */
    override fun getErrorAttachments(report: ErrorReport): Iterable<ErrorAttachmentLog> {
        // Attachments are built only when the attach-log preference is on; otherwise the report is
        // sent with an empty attachment list.
        return if (appCenterPreferences.shouldAttachCrashLogFile) {
            appCenterSdk.buildAttachmentList()
        } else {
            mutableListOf()
        }
    }

    /** @see CrashesListener.onBeforeSending */
    override fun onBeforeSending(report: ErrorReport) {
        val sawmill = Sawmill.sawmill
        // The message, which includes the report id, is only built when logging is enabled.
        if (sawmill.isEnabled) {
            sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Sending crash report ${report.id}")
        }
    }

    /** @see CrashesListener.onSendingFailed */
    override fun onSendingFailed(report: ErrorReport, e: Exception) {
        val sawmill = Sawmill.sawmill
        if (sawmill.isEnabled) {
            // The error line passes the report id message and the exception together through
            // asLog.
            sawmill.mill(
                outerClassSimpleName(),
                LogPriority.ERROR,
                e.asLog("Crash report ${report.id} could not be sent"),
            )
        }
    }

    /** @see CrashesListener.onSendingSucceeded */
    override fun onSendingSucceeded(report: ErrorReport) {
        val sawmill = Sawmill.sawmill
        if (sawmill.isEnabled) {
            sawmill.mill(outerClassSimpleName(), LogPriority.DEBUG, "Crash report ${report.id} sent")
        }
    }

    /** @see CrashesListener.shouldAwaitUserConfirmation */
    override fun shouldAwaitUserConfirmation(): Boolean {
        // When true, App Center holds the report until a choice is passed back through
        // Crashes.notifyUserConfirmation.
        return appCenterPreferences.shouldShowCrashDialog
    }

    /** @see CrashesListener.shouldProcess */
    override fun shouldProcess(report: ErrorReport): Boolean {
        // App Center discards the report when this returns false.
        return appCenterPreferences.shouldSendCrashReport
    }
}
