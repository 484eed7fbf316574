/*
 * Describes one tab button: the destination it opens, its drawable icon, and whether it is active,
 * which defaults to false.
 */
package com.obvibex.photoservice.editor.tabs

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class TabParams(
    val tabDestination: TabDestination,
    @DrawableRes
    val iconRes: Int,
    val active: Boolean = false
): Parcelable
