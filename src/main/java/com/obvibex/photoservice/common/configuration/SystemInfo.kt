/*
 * Snapshot of app build and runtime details, which SystemInfoProvider builds anew on each read.
 */
package com.obvibex.photoservice.common.configuration

data class SystemInfo(
    val date: String,
    val packageName: String,
    val versionName: String,
    val versionCode: Int,
    val flavor: String,
    val buildType: String,
    val userAgent: String,
    val isDebug: Boolean,
    val isDevMode: Boolean,
    val isTestOrEmulator: Boolean
)
