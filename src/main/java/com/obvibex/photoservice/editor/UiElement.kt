/*
 * Declares a sealed base type that UiText below extends.
 */
package com.obvibex.photoservice.editor

sealed class UiElement
