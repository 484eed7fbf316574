/*
 * Deprecated empty marker interface for view actions.
 */
package com.obvibex.photoservice.core.android.ui

@Deprecated("Use concrete Action")
interface ViewAction
