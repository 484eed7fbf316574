/*
 * Holds two file-private constants: a page count of 30 and a default text string.
 */
package com.obvibex.photoservice.editor.layouts.configuration

private const val THIRTY_PAGES = 30

private const val DEFAULT_TEXT = "Übung"
