/*
 * Null-safe text check that returns false for null, empty or all-whitespace input and true
 * otherwise.
 */
package com.obvibex.photoservice.core.extensions

fun CharSequence?.isNotNullOrBlank(): Boolean =
    this != null && !this.isBlank()
