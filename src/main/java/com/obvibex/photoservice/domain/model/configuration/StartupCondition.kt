/*
 * Describes the startup state as one of four cases and, for every case except Standard, the
 * message tied to it; each message carries a list of dynamic content entries, one per key, whose
 * subtype marks what kind of entry it is.
 */
package com.obvibex.photoservice.domain.model.configuration

/**
 * The base property is nullable only so Standard can pass null, while the other cases override it
 * as non-null, so matching a specific case gives a message without a null check.
 */
sealed class StartupCondition(open val message: Message?) {
    object Standard : StartupCondition(null)
    data class Unsupported(override val message: Message) : StartupCondition(message)
    data class ForceUpdate(override val message: Message) : StartupCondition(message)
    data class SpecialCondition(override val message: Message) : StartupCondition(message)

    data class Message(
        val id: String,
        val title: String,
        val body: String,
        val dynamicContent: List<DynamicContent>
    ) {
        /**
         * All six subtypes carry the same key, value and displayValue, so code tells them apart
         * only by their type.
         */
        sealed class DynamicContent(open val key: String, open val value: String, open val displayValue: String) {
            data class NotSpecified(override val key: String, override val value: String, override val displayValue: String) : DynamicContent(key, value, displayValue)
            data class Link(override val key: String, override val value: String, override val displayValue: String) : DynamicContent(key, value, displayValue)
            data class StoreUpdateLink(override val key: String, override val value: String, override val displayValue: String) : DynamicContent(key, value, displayValue)
            data class StoreGetLink(override val key: String, override val value: String, override val displayValue: String) : DynamicContent(key, value, displayValue)
            data class Mail(override val key: String, override val value: String, override val displayValue: String) : DynamicContent(key, value, displayValue)
            data class Button(override val key: String, override val value: String, override val displayValue: String) : DynamicContent(key, value, displayValue)
        }
    }
}
