/*
 * Pairs an account name with an avatar URL that may be absent.
 */
package com.obvibex.photoservice.domain.model

data class Account(val name: AccountName, val avatarUrl: String?)
