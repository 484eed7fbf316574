package com.obvibex.photoservice.startup

import android.app.Application

/**
 * Responsible for initializing components and resources needed on the critical
 * path of app startup.
 *
 * An [Initializer] is not meant to perform a lot of computations or any sort of
 * blocking work on the calling thread. It should be as lightweight as possible,
 * relying the the initialized components to optimize their initialization process,
 * for example by lazy loading data.
 */
interface Initializer {

    /**
     * Notifies the caller that initialization is complete.
     */
    fun init(application: Application): Boolean
}
