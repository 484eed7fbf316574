/*
 * Turns drawer actions into activity-level effects. onAction sends a back press to the activity
 * and an item click to one handler per DrawerItem. Each handler either hands off to the navigator
 * or AppRater, or starts an intent itself, always with the activity given at construction. Bug
 * reports wait for the system information log before the mail intent is built.
 */
package com.obvibex.libs.core.controller.logic

import android.app.Activity
import android.content.Intent
import com.obvibex.libs.core.R
import com.obvibex.libs.core.controller.DrawerAction
import com.obvibex.libs.core.controller.DrawerActionListener
import com.obvibex.libs.core.controller.DrawerItem
import com.obvibex.photoservice.controller.Navigator
import com.obvibex.photoservice.logger.SystemInformationLogger
import com.obvibex.photoservice.logger.file.LogFileProvider
import com.obvibex.photoservice.providers.SendEmailIntentProvider

class DrawerActionHandler(
    private val activity: Activity,
    private val countryController: CountryController,
    private val logFileProvider: LogFileProvider,
    private val navigator: Navigator,
    private val systemInformationLogger: SystemInformationLogger
) : DrawerActionListener {

    private fun openSettings() {
        navigator.showSettings(activity)
    }

    private fun openFaq() {
        navigator.showFaq(activity)
    }

    private fun openAbout() {
        navigator.showAbout(activity)
    }

    private fun rateThisApp() {
        AppRater.openPlayStoreEntry(activity)
    }

    /**
     * Wraps the intent in a system chooser titled with the share string, so the user picks the
     * target app each time.
     */
    private fun shareApp() {
        activity.startActivity(
            Intent.createChooser(
                createShareAppIntent(activity),
                activity.getString(R.string.IfoSidebarMenuViewController_share)
            )
        )
    }

    /**
     * Builds a text/plain ACTION_SEND intent with no target package, so any app accepting plain
     * text can receive it; the subject reuses the chooser title.
     */
    private fun createShareAppIntent(activity: Activity): Intent {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.IfoSidebarMenuViewController_share))
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.IfoShareMessage))
        shareIntent.type = "text/plain"
        return shareIntent
    }

    private fun reportProblem() {
        // The log file is written asynchronously; the mail is sent once it is ready
        systemInformationLogger.logSystemInformationToFileAsync {
            activity.startActivity(createSendLogFileIntent())
        }
    }

    /**
     * Runs inside the logging callback, so the recipient is the service mail of whatever country
     * the controller holds at that moment; a new SendEmailIntentProvider is built per report.
     */
    private fun createSendLogFileIntent(): Intent {
        val receipent: String = countryController.country.serviceMail
        return SendEmailIntentProvider(activity.application, logFileProvider).createSendIntent(receipent)
    }

    override fun onAction(action: DrawerAction) {
        when (action) {
            is DrawerAction.ItemClicked -> onDrawerItemClicked(action.item)
            DrawerAction.OnBackButtonClicked -> onBackButtonClicked()
        }
    }

    private fun onBackButtonClicked() {
        activity.onBackPressed()
    }

    /**
     * Items not listed here fall into the else branch and do nothing, so a new DrawerItem needs
     * its own case.
     */
    private fun onDrawerItemClicked(item: DrawerItem) {
        when (item) {
            DrawerItem.SETTINGS -> openSettings()
            DrawerItem.FAQ -> openFaq()
            DrawerItem.RATE -> rateThisApp()
            DrawerItem.SHARE -> shareApp()
            DrawerItem.BUGREPORT -> reportProblem()
            DrawerItem.ABOUT -> openAbout()
            else -> {
                /* empty */
            }
        }
    }
}
