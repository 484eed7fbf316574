/*
 * Defines the fixed set of editor tabs, each a parcelable singleton holding the string route that
 * the tab navigation graph uses as its destination id.
 */
package com.obvibex.photoservice.editor.tabs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TabDestination(val route: String) : Parcelable {

    companion object {
        private const val OPTIONS = "options"
        private const val SIZE = "size"
        private const val FORMAT = "format"
        private const val BACK_TEXT = "backText"
    }

    @Parcelize
    object Size: TabDestination(SIZE)

    @Parcelize
    object Format : TabDestination(FORMAT)

    @Parcelize
    object BackText : TabDestination(BACK_TEXT)

    @Parcelize
    object Options : TabDestination(OPTIONS)

}
