/*
 * Holds one process-wide log sink that starts as a no-op and is replaced through start.
 */
package com.obvibex.photoservice.core.logging

/**
 * Where log messages go. Until a sawmill is started, [sawmill] is a disabled one that drops
 * everything.
 */
interface Sawmill : SawmillSwitch {

    fun mill(tag: String, priority: LogPriority, message: String)

    companion object {
        private val disabled: Sawmill = object : Sawmill {
            override fun isEnabled() = false

            override fun mill(tag: String, priority: LogPriority, message: String) = Unit
        }

        // Volatile, so a sawmill started on one thread is seen by loggers on others; writes go
        // only through start.
        @Volatile
        var sawmill: Sawmill = disabled
            private set

        fun isInstalled(): Boolean = sawmill !== disabled

        fun start(sawmill: Sawmill) {
            this.sawmill = sawmill
        }
    }
}
