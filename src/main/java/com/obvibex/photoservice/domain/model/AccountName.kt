/*
 * Inline wrapper that keeps account names distinct from other String values.
 */
package com.obvibex.photoservice.domain.model

@JvmInline
value class AccountName(val value: String)
