/*
 * Nullable screen text; a button shows only when its text is non-null.
 */
package com.obvibex.photoservice.startupcondition

data class StartupConditionScreenState(
    val title: String? = null,
    val body: String? = null,
    val button: String? = null,
) {
    val isButtonVisible: Boolean
        get() = button != null
}
