/*
 * Side-effect type the address view model's Orbit container is declared with.
 */
package com.obvibex.photoservice.directpostcard

sealed class DirectPostcardAddressSideEffect
