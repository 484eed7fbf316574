/*
 * Lists the one-shot effects the startup screen reacts to; SelectCountry requests country
 * selection.
 */
package com.obvibex.photoservice.store

sealed class StartupSideEffect {
    object SelectCountry : StartupSideEffect()
}
