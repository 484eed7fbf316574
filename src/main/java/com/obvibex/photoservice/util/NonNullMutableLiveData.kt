/*
 * Lets Kotlin callers read the value as a non-null T.
 */
package com.obvibex.photoservice.util

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that starts with a value and whose value is never null.
 */
class NonNullMutableLiveData<T : Any>(initialValue: T) : MutableLiveData<T>(initialValue) {
    /**
     * The !! throws a NullPointerException if a null gets in anyway, for instance when it is set
     * from Java.
     */
    override fun getValue(): T = super.getValue()!!
}
