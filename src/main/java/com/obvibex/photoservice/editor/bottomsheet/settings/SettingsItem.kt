/*
 * Common type for settings rows, each of which exposes only a layout id.
 */
package com.obvibex.photoservice.editor.bottomsheet.settings

interface SettingsItem {
    val layoutId: Int
}
