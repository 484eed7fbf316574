package com.obvibex.photoservice.appcenter

import android.app.Application
import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName
import com.obvibex.photoservice.logger.AppLogger
import com.obvibex.photoservice.logger.SystemInformationLogger
import com.obvibex.photoservice.logger.file.LogFileProvider
import com.obvibex.photoservice.preferences.UserPreferences
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * App center SDK wraps AppCenter SDK with utility
 * functions.
 *
 * @param appSecret The application secret key.
 * @param appLogger The [AppLogger] to use for data logging.
 * @param logFileProvider The [LogFileProvider] to obtain log files from.
 * @param userPreferences Is used to obtain information about crashes which occurred in the last
 * session.
 */
public class AppCenterSdk(
    private val appSecret: String,
    private val appLogger: AppLogger,
    private val systemInformationLogger: SystemInformationLogger,
    private val logFileProvider: LogFileProvider,
    private val userPreferences: UserPreferences,
    coroutineDispatcher: CoroutineDispatcher,
) {

    /**
     * Scope for attachment building, so the file reads run on the injected dispatcher instead of
     * the caller's thread.
     */
    private val coroutineScope = CoroutineScope(coroutineDispatcher)

    /**
     * Builds a list of log attachments.
     */
    public fun buildAttachmentList(): Iterable<ErrorAttachmentLog> = try {
        // Written first so the attachment reflects the device state at report time rather than an
        // older file.
        systemInformationLogger.logSystemInformationToFile()

        // Lines are rejoined with "\n" into one text attachment. An empty file yields an empty
        // attachment.
        val systemInformation = logFileProvider.systemInformationFileWriter.readFile().joinToString("\n")
        val systemInformationAttachment =
            ErrorAttachmentLog.attachmentWithText(systemInformation, "system-information.txt")

        val log = logFileProvider.logFileWriter.readFile().joinToString("\n")
        val logAttachment = ErrorAttachmentLog.attachmentWithText(log, "log.txt")

        mutableListOf(systemInformationAttachment, logAttachment)
    } catch (exception: IOException) {
        val sawmill = Sawmill.sawmill
        if (sawmill.isEnabled) {
            sawmill.mill(
                outerClassSimpleName(),
                LogPriority.ERROR,
                exception.asLog("Could not build attachment list"),
            )
        }
        mutableListOf()
    }

    /**
     * Logs and tracks an error.
     *
     * @param logTag The tag use for logging.
     * @param logMessage The message to use for logging.
     * @param throwable Of which to log the message.
     * @return True if the error was tracked. False otherwise.
     */
    public fun logAndTrackError(
        logTag: String,
        logMessage: String?,
        throwable: Throwable,
    ): Boolean = logAndTrackError(logTag, logMessage, throwable, trackError = true, attachLogFiles = true)

    /**
     * Logs and tracks an error.
     *
     * @param logTag The tag use for logging.
     * @param logMessage The message to use for logging.
     * @param throwable Of which to log the message.
     * @param trackError If true the error will be submitted to app center.
     * @param attachLogFiles If true the error will include logfiles.
     * @return True if the error was tracked. False otherwise.
     */
    public fun logAndTrackError(
        logTag: String,
        logMessage: String?,
        throwable: Throwable,
        trackError: Boolean = true,
        attachLogFiles: Boolean = true,
    ): Boolean {

        // Logged locally every time, even when tracking is disabled or trackError is false.
        appLogger.logError(logTag, logMessage, throwable)

        var errorTracked = false
        if (isErrorTrackingEnabled && trackError) {
            if (attachLogFiles) {
                // Runs asynchronously, so this method returns true before the error is actually
                // submitted. A failure while building attachments still submits the error, with
                // none attached.
                coroutineScope.launch {
                    val attachmentList: MutableList<ErrorAttachmentLog> = mutableListOf()
                    attachmentList.addAll(buildAttachmentList())
                    Crashes.trackError(throwable, emptyMap(), attachmentList)
                }
            } else {
                Crashes.trackError(throwable, emptyMap(), emptyList())
            }
            // True means submitted or scheduled for submission, not confirmed as delivered.
            errorTracked = true
        }
        return errorTracked
    }

    /**
     * @return True if error tracking is enabled.
     */
    private val isErrorTrackingEnabled: Boolean
        get() = userPreferences.appCenter.shouldSendErrorReport

    /**
     * Notifies the crashes module to send a single crash report.
     */
    public fun notifySendCrashOnce() {
        Crashes.notifyUserConfirmation(Crashes.SEND)
    }

    /**
     * Notifies the crashes module to always send crash reports.
     */
    public fun notifySendCrashesAlways() {
        // Only the always option records a preference. The send-once and never options leave
        // autoSendCrashes untouched.
        userPreferences.appCenter.autoSendCrashes = true
        Crashes.notifyUserConfirmation(Crashes.ALWAYS_SEND)
    }

    /**
     * Notifies the crashes module to never send crash reports.
     */
    public fun notifySendCrashesNever() {
        Crashes.notifyUserConfirmation(Crashes.DONT_SEND)
    }

    /**
     * Sends an error to app center.
     */
    public fun sendError(throwable: Throwable) {
        if (isErrorTrackingEnabled) {
            Crashes.trackError(throwable)
        }
    }

    /**
     * Starts the app center SDK.
     *
     * @param application The application context.
     */
    public fun start(application: Application) {
        // Stored as a lambda so the last-session crash state is queried on each read rather than
        // once here before AppCenter.start runs. Each read waits on the SDK's future.
        userPreferences.crashedInLastSession = {
            crashedInLastSession
        }

        AppCenter.start(
            application,
            appSecret,
            Analytics::class.java,
            Crashes::class.java,
        )
    }

    /**
     * True if the application crashed in the last session.
     */
    private val crashedInLastSession: Boolean
        get() = Crashes.hasCrashedInLastSession().get()
}
