/*
 * Reports the device's radio type as a PhoneType, recomputed on every read. CDMA, GSM and SIP map
 * across one to one, and PHONE_TYPE_NONE or any other value gives UNKNOWN.
 */
package com.obvibex.photoservice.common.configuration.services

import android.content.Context
import android.telephony.TelephonyManager
import com.obvibex.photoservice.BuildFlags
import com.obvibex.photoservice.common.configuration.PhoneType

/**
 * The radio type of the device, as named in the system information log.
 */
class TelephonyServiceProvider(private val context: Context, private val buildFlags: BuildFlags) {

    val phoneType: PhoneType
        get() {
            // This check comes first, so test runs and emulators never query the system service.
            if (buildFlags.isRunningAndroidTestOrOnEmulator()) {
                return PhoneType.EMULATOR
            }
            // If the service is missing or of another type, as? gives null, and the when then
            // falls to UNKNOWN.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            return when (telephonyManager?.phoneType) {
                TelephonyManager.PHONE_TYPE_CDMA -> PhoneType.CDMA
                TelephonyManager.PHONE_TYPE_GSM -> PhoneType.GSM
                TelephonyManager.PHONE_TYPE_SIP -> PhoneType.SIP
                else -> PhoneType.UNKNOWN
            }
        }
}
