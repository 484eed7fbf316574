/*
 * Models UI text as nothing, a literal string, or a string or plural resource with format
 * arguments. The text becomes a String only when asString is given a Context.
 */
package com.obvibex.photoservice.editor

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import com.obvibex.photoservice.core.extensions.any.exhaustive

sealed class UiText() : UiElement() {

    @UiThread
    fun asString(context: Context, quantity: Int? = null): String = when (this) {
        is Empty -> ""
        is DynamicString -> value
        is PluralResource -> context.resources.getQuantityString(resourceId, quantity!!, quantity, *args)
        is StringResource -> context.resources.getString(resourceId, *args)
    }.exhaustive

    object Empty : UiText()

    data class DynamicString(val value: String) : UiText()

    class StringResource(
        @StringRes val resourceId: Int,
        vararg val args: Any
    ) : UiText()

    class PluralResource(
        @PluralsRes val resourceId: Int,
        vararg val args: Any
    ) : UiText()
}
