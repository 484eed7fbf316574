/*
 * Holds device and model identity strings together with a PhoneType value.
 */
package com.obvibex.photoservice.common.configuration

data class DeviceInfo(
    val deviceName: String,
    val phoneType: PhoneType,
    val displayName: String,
    val hardware: String,
    val manufacturer: String,
    val modelName: String,
    val product: String
)
