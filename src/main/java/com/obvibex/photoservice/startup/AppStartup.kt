/*
 * Single entry point that triggers the app's startup work.
 */
package com.obvibex.photoservice.startup

interface AppStartup {
    fun init()
}
