/*
 * Deprecated marker interface for requests; use-case types replace it.
 */
package com.obvibex.photoservice.ui.common.actions

@Deprecated("Use SuspendingUseCase or FlowUseCase")
interface Request
