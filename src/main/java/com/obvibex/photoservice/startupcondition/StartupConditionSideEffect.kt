/*
 * One-shot event posted when the button is clicked, to navigate back.
 */
package com.obvibex.photoservice.startupcondition

sealed class StartupConditionSideEffect {
    object NavigateBack : StartupConditionSideEffect()
}
