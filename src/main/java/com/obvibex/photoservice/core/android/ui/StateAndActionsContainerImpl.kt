/*
 * Joins a state container and an actions container by delegation, so each call goes to whichever
 * object implements it.
 */
package com.obvibex.photoservice.core.android.ui

@PublishedApi
@Suppress("DEPRECATION")
internal class StateAndActionsContainerImpl<STATE, ACTION>(
        stateContainer: StateContainer<STATE>,
        actionsContainer: ActionsContainer<ACTION>
): StateContainer<STATE> by stateContainer,
        ActionsContainer<ACTION> by actionsContainer,
        StateAndActionsContainer<STATE, ACTION>
