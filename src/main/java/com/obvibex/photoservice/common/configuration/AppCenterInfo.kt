/*
 * Holds four flags describing crash reporting and usage data tracking settings.
 */
package com.obvibex.photoservice.common.configuration

data class AppCenterInfo(
    val autoSendCrashes: Boolean,
    val crashLoggingEnabled: Boolean,
    val diagnosticsAndUsageDataTracked: Boolean,
    val listeningToCrashes: Boolean
)
