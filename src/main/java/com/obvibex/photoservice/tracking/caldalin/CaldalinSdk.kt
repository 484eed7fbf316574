/*
 * Starts Caldalin with the given configuration, then matches its stored opt-out state to the
 * requested flag, then tracks the ever id. When isOptOutEnabled is true, any existing opt-out is
 * cleared. When it is false, opt-out is switched on unless it is already set.
 */
package com.obvibex.photoservice.tracking.caldalin

import android.app.Application
import caldalin.android.sdk.Caldalin
import caldalin.android.sdk.CaldalinConfiguration

class CaldalinSdk(
    private val caldalin: Caldalin,
    private val caldalinTracker: CaldalinTracker
) {

    /**
     * optOut is called only when the current state differs, so repeated init calls with the same
     * flag change nothing.
     */
    private fun initOptOut(isOptOutEnabled: Boolean) {
        if (isOptOutEnabled) {
            if (hasOptOut()) {
                disableOptOut()
            }
        } else {
            if (!hasOptOut()) {
                enableOptOutIgnoringCache()
            }
        }
    }

    fun init(application: Application, params: CaldalinInitParams) {
        caldalin.init(application, params.configuration)

        // This runs after caldalin.init, so the opt-out checks query the initialized instance.
        initOptOut(params.isOptOutEnabled)
        caldalinTracker.trackEverId()
    }

    private fun disableOptOut() {
        caldalin.optOut(false, false)
    }

    private fun enableOptOutIgnoringCache() {
        caldalin.optOut(true, false)
    }

    private fun hasOptOut() =
        caldalin.hasOptOut()

    fun getEverId(): String =
        caldalin.everId

    data class CaldalinInitParams(
        val configuration: CaldalinConfiguration,
        val isOptOutEnabled: Boolean
    )
}
