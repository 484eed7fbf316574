/*
 * Pairs each warning severity with the drawable resource shown for it.
 */
package com.obvibex.photoservice.editor

import androidx.annotation.DrawableRes

import com.obvibex.photoservice.commonresources.R

enum class ProjectContentWarningIcon(@DrawableRes val resourceId : Int) {
	ERROR(R.drawable.ic_close_red_24dp),
	INFO(R.drawable.ic_info_blue_24dp),
	WARNING(R.drawable.ic_warning_orange_24dp)
}
