/*
 * Builds a chooser intent that sends a problem-report email with the system information file and
 * the log file attached. The subject, body and chooser title come from string resources; each is
 * built on first use and then reused. The subject adds the app's version name, and the body adds
 * the device model and OS release. The attachments are shared as FileProvider content URIs under
 * "<packageName>.provider". Read permission is granted on both the inner intent and the chooser.
 */
package com.obvibex.photoservice.providers

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import com.obvibex.photoservice.commonresources.R
import com.obvibex.photoservice.logger.file.LogFileProvider

private const val INTENT_TYPE = "message/rfc822"

class SendEmailIntentProvider(
    private val application: Application,
    private val logFileProvider: LogFileProvider
) {

    /**
     * Device model name followed by the OS release in parentheses.
     */
    private val deviceDescription by lazy { "${Build.MODEL} (${Build.VERSION.RELEASE})" }
    private val report by lazy { application.getString(R.string.obvibex_app_name_problem_report) }

    private val subject by lazy {
        application.getString(R.string.IfoSidebarMenuViewController_problemReportSubject, "$report $versionName")
    }
    private val message by lazy {
        application.getString(R.string.IfoSidebarMenuViewController_problemReportMessage, deviceDescription).trim()
    }
    private val title by lazy { application.getString(R.string.IfoSidebarMenuViewController_problemReport) }

    fun createSendIntent(emailTo: String): Intent {
        val filesToAttach = listOf(
            logFileProvider.systemInformationFile,
            logFileProvider.logFile
        )

        // FileProvider.getUriForFile throws IllegalArgumentException if a file lies outside the
        // paths configured for this authority.
        val uris = filesToAttach.map { FileProvider.getUriForFile(application, authority, it) }

        return Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = INTENT_TYPE
            // Lets the receiving app read the attached content URIs.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
            putExtra(Intent.EXTRA_SUBJECT, "$subject")
            // The message was trimmed, so two line breaks are added to leave space below it.
            putExtra(Intent.EXTRA_TEXT, "$message\n\n")
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        }.run {
            // The chooser also carries the read-grant flag so that permission reaches whichever
            // app the user picks.
            Intent.createChooser(this, title).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    private val packageName: String
        get() = application.packageName

    // FileProvider authority for the attached files
    private val authority: String
        get() = "$packageName.provider"

    /**
     * Looked up from the package manager on each access, but only read once because the subject is
     * lazy.
     */
    private val versionName: String
        get() = application.packageManager.getPackageInfo(packageName, 0).versionName
}
