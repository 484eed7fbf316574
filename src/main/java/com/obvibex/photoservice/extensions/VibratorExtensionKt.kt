/*
 * Makes a single short vibration, 100 ms by default, using VibrationEffect when
 * AndroidVersion.isAtLeast8() holds and the duration-only call otherwise.
 */
package com.obvibex.photoservice.extensions

import android.os.VibrationEffect
import android.os.Vibrator
import com.obvibex.photoservice.core.android.AndroidVersion

fun Vibrator.oneShotVibrate(milliseconds: Long = 100) {
    if (AndroidVersion.isAtLeast8()) {
        vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrate(milliseconds)
    }
}
