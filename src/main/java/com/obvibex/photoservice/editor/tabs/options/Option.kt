/*
 * Models editor options as parcelable sealed types; OnOff holds label and info string resources
 * plus its switch state.
 */
package com.obvibex.photoservice.editor.tabs.options

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

sealed class Option(@StringRes open val label: Int, @StringRes open val info: Int?) :
    Parcelable {
    @Parcelize
    data class OnOff(
        @StringRes override val label: Int,
        @StringRes override val info: Int,
        val on: Boolean
    ) : Option(label, info) {
        /**
         * The label resource doubles as the identity key compared by list diffing.
         */
        override val key: Int get() = label
    }

    abstract val key: Int
}
