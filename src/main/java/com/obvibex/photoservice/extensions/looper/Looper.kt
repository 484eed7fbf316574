/*
 * Reports whether the calling thread is the main looper's thread.
 */
package com.obvibex.photoservice.extensions.looper

import android.os.Looper

fun isOnUiThread() = Looper.getMainLooper().isCurrentThread
