/*
 * Holds an app's package name, version name and version code.
 */
package com.obvibex.photoservice.common.configuration

data class AppInfo(
    val packageName: String,
    val versionName: String,
    val versionCode: Int
)
