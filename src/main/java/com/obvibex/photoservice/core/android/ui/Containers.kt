/*
 * Helpers for the deprecated containers. The require functions read the current LiveData value and
 * throw IllegalStateException when it is null. The create factories build the internal
 * implementations, and the combined one delegates to a separate state container and actions
 * container.
 */
package com.obvibex.photoservice.core.android.ui

import android.annotation.SuppressLint

@Suppress("DEPRECATION")
@SuppressLint("UseCheckOrError")
fun <ACTION> ActionsContainer<ACTION>.requireAction(): ACTION = checkNotNull(actions.value?.contentIfNotConsumed) {
    "Action is null"
}

@Suppress("DEPRECATION")
@SuppressLint("UseCheckOrError")
fun <STATE> StateContainer<STATE>.requireState(): STATE = checkNotNull(state.value) {
    "State is null"
}

@Deprecated("Use ContainerHost")
@Suppress("FunctionName")
inline fun <reified ACTION> createActionsContainer(): ActionsContainer<ACTION> = ActionsContainerImpl()

@Deprecated("Use ContainerHost")
@Suppress("FunctionName")
inline fun <reified STATE,
        reified ACTION> createStateAndActionsContainer(
        stateContainer: StateContainer<STATE> = createStateContainer(),
        actionsContainer: ActionsContainer<ACTION> = createActionsContainer()
): StateAndActionsContainer<STATE, ACTION> = StateAndActionsContainerImpl(
        stateContainer,
        actionsContainer
)

@Deprecated("Use ContainerHost")
@Suppress("FunctionName")
inline fun <reified STATE> createStateContainer(): StateContainer<STATE> = StateContainerImpl()
