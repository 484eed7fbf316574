/*
 * Inputs the screen dispatches to its view model: message ready, button clicked.
 */
package com.obvibex.photoservice.startupcondition

sealed class StartupConditionAction {
    data class ScreenReady(val message: StartupConditionMessage) : StartupConditionAction()
    object ButtonClicked : StartupConditionAction()
}
