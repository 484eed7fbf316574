/*
 * Holds build settings and derives from them whether dev mode is on and whether the app runs under
 * Espresso or, in dev mode, on an emulator.
 */
package com.obvibex.photoservice

class BuildFlags(
    val isDebug: Boolean,
    val flavor: String,
    val buildType: String,
    private val systemProductName: String
) {
    private val devModeFlavors = listOf("alpha", "beta")


    val isRunningAndroidTest: Boolean by lazy {
        try {
            // The presence of the Espresso class on the classpath marks an instrumented test run,
            // and lazy caches the answer.
            Class.forName("androidx.test.espresso.Espresso")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    private val isRunningOnEmulator: Boolean by lazy {
        // The match is case-sensitive: "sdk" matches, "SDK" does not.
        systemProductName.contains("sdk", ignoreCase = false)
    }

    private fun isDevModeFlavor(): Boolean {
        return devModeFlavors.contains(flavor)
    }

    val isDevModeEnabled: Boolean
        get() = isDebug || isDevModeFlavor()

    fun isRunningAndroidTestOrOnEmulator(): Boolean {
        return isRunningAndroidTest || (isDevModeEnabled && isRunningOnEmulator)
    }
}
