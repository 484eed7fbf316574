/*
 * Creates one shared instance from the first call's argument using double-checked locking. Later
 * arguments are ignored, and the creator is then released.
 */
package com.obvibex.photoservice.util

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A?): T = instance ?: synchronized(this) {
        instance ?: creator!!(arg!!).also {
            instance = it
            creator = null
        }
    }
}
