/*
 * Orbit view model for the startup condition screen: dispatch sends ScreenReady to a reducer that
 * copies the message text into state, and ButtonClicked to a NavigateBack side effect. State
 * starts all-null, so nothing shows until ScreenReady arrives.
 */
package com.obvibex.photoservice.startupcondition

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class StartupConditionViewModel @Inject constructor() :
    ViewModel(), ContainerHost<StartupConditionScreenState, StartupConditionSideEffect> {

    override val container =
        container<StartupConditionScreenState, StartupConditionSideEffect>(StartupConditionScreenState())

    /**
     * Title, body and button are replaced together, so a later message without a button clears one
     * set earlier.
     */
    private fun handleMessage(message: StartupConditionMessage) = intent {
        reduce {
            state.copy(
                title = message.title,
                body = message.body,
                // if null the button won't be showing
                button = (message as? StartupConditionMessage.SpecialCondition)?.button
            )
        }
    }

    fun dispatch(action: StartupConditionAction) {
        when (action) {
            is StartupConditionAction.ScreenReady -> handleMessage(action.message)
            StartupConditionAction.ButtonClicked -> buttonClicked()
        }
    }

    private fun buttonClicked() = intent {
        postSideEffect(StartupConditionSideEffect.NavigateBack)
    }
}
