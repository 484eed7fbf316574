/*
 * Lists phone kinds, each paired with a fixed text label.
 */
package com.obvibex.photoservice.common.configuration

enum class PhoneType(val text: String) {
    EMULATOR("emulator"),
    UNKNOWN("unknown"),
    CDMA("CDMA"),
    GSM("GSM"),
    SIP("SIP")
}
