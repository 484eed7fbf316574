/*
 * Context extensions that report whether the photo-reading permissions are granted.
 */
package com.obvibex.photoservice.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * The app reads the device photos with READ_EXTERNAL_STORAGE.
 */
fun Context.hasStoragePermission(): Boolean = isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * Photo locations need ACCESS_MEDIA_LOCATION from Android 10 on; earlier versions have no such
 * permission.
 */
fun Context.hasMediaLocationPermission(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || isGranted(Manifest.permission.ACCESS_MEDIA_LOCATION)

/**
 * This returns true only for PERMISSION_GRANTED; checkSelfPermission asks the system and shows no
 * dialog to the user.
 */
private fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
