@file:JvmName("IntegerExtensionKt")

package com.obvibex.photoservice.extensions

import android.content.res.Resources

/**
 * Uses the system density and truncates: 3 dp at density 2.625 gives 7 px.
 */
val Int.dpToPx get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Int.pxToDp get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * The call form of [dpToPx] for Kotlin callers that pass the value.
 */
@JvmName("dpToPxOf")
fun getDpToPx(value: Int) = value.dpToPx
