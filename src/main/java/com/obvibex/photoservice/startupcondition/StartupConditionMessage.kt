/*
 * Carries a startup condition's title and body through a sealed, Parcelable hierarchy, so each
 * variant can be written to a Parcel and later turned into screen state.
 */
package com.obvibex.photoservice.startupcondition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StartupConditionMessage(
    open val title: String,
    open val body: String,
) : Parcelable {
    @Parcelize
    data class Unsupported(
        override val title: String,
        override val body: String,
    ) : StartupConditionMessage(title, body)

    /**
     * The only variant with button text; the other variants leave the button hidden.
     */
    @Parcelize
    data class SpecialCondition(
        override val title: String,
        override val body: String,
        val button: String,
    ) : StartupConditionMessage(title, body)

    @Parcelize
    data class ForceUpdate(
        override val title: String,
        override val body: String,
    ) : StartupConditionMessage(title, body)
}
