/*
 * Deprecated response type that carries the request it answers.
 */
package com.obvibex.photoservice.ui.common.actions

@Deprecated("Use concrete result type")
interface Response {
	val request: Request
}
