/*
 * Holds one banner's url as an immutable value object.
 */
package com.obvibex.photoservice.models

data class Banner(val url: String)
