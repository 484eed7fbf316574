/*
 * Unchecked exception for remote failures, with an optional cause that defaults to null.
 */
package com.obvibex.photoservice.domain.exception

class RemoteException(
    throwable: Throwable? = null
) : RuntimeException(throwable)
