/*
 * Offers boolean checks of the device's API level, each true when SDK_INT is at or above its
 * release threshold.
 */
package com.obvibex.photoservice.core.android

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import androidx.annotation.ChecksSdkIntAtLeast

/**
 * The ChecksSdkIntAtLeast annotations let lint treat each call as a version guard for newer APIs.
 */
object AndroidVersion {

    @ChecksSdkIntAtLeast(api = VERSION_CODES.N)//24
    fun isAtLeast7() = SDK_INT >= VERSION_CODES.N

    @ChecksSdkIntAtLeast(api = VERSION_CODES.O)//26
    fun isAtLeast8() = SDK_INT >= VERSION_CODES.O

    @ChecksSdkIntAtLeast(api = VERSION_CODES.P)//28
    fun isAtLeast9() = SDK_INT >= VERSION_CODES.P

    @ChecksSdkIntAtLeast(api = VERSION_CODES.Q)//29
    fun isAtLeast10() = SDK_INT >= VERSION_CODES.Q

    @ChecksSdkIntAtLeast(api = VERSION_CODES.R)//30
    fun isAtLeast11() = SDK_INT >= VERSION_CODES.R

    @ChecksSdkIntAtLeast(api = VERSION_CODES.S)//31
    fun isAtLeast12() = SDK_INT >= VERSION_CODES.S
}
