/*
 * Holds memory and storage sizes as preformatted strings for display.
 */
package com.obvibex.photoservice.common.configuration

data class MemoryInfo(
    val total: String,
    val availableInternal: String,
    val availableExternal: String,
    val totalInternal: String,
    val totalExternal: String
)
