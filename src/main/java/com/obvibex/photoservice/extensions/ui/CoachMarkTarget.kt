/*
 * Describes one coach mark: anchor view, text resources and extra radius padding.
 */
package com.obvibex.photoservice.extensions.ui

import android.view.View

import androidx.annotation.StringRes

data class CoachMarkTarget(
    val view: View,
    @StringRes val title: Int,
    @StringRes val description: Int,
    val circleRadiusPadding: Int,
)
