/*
 * Deprecated type that combines the state and action container contracts.
 */
package com.obvibex.photoservice.core.android.ui

@Deprecated("Use ContainerHost")
@Suppress("DEPRECATION")
interface StateAndActionsContainer<STATE, ACTION>: StateContainer<STATE>, ActionsContainer<ACTION>
