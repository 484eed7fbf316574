/*
 * Stand-in for the Caldalin tracking SDK, which no package registry serves. It has only the members
 * the app calls, sends nothing anywhere, and records the pages and events it is asked to track
 * (while the user has not opted out) so that they can be read back.
 */
package caldalin.android.sdk

import android.app.Application
import java.util.UUID

/** Kinds of custom parameters; each kind numbers its own keys. */
enum class ParamType { PAGE_PARAM, ECOMMERCE_PARAM, SESSION_PARAM, EVENT_PARAM, URM_CATEGORY }

/** The key of custom parameter [index] of [type], e.g. "page_param2". */
fun createCustomParam(type: ParamType, index: Int): String = type.name.lowercase() + index

class CaldalinConfiguration private constructor(
    val trackIds: List<String>,
    val trackDomain: String,
    val isAutoTracking: Boolean
) {
    class Builder(private val trackIds: List<String>, private val trackDomain: String) {
        private var autoTracking = true

        fun disableAutoTracking() = apply { autoTracking = false }

        fun build() = CaldalinConfiguration(trackIds, trackDomain, autoTracking)
    }
}

class Caldalin private constructor() {

    /** One tracked custom page or event. */
    data class TrackedRequest(val isEvent: Boolean, val name: String, val params: Map<String, String>)

    var configuration: CaldalinConfiguration? = null
        private set

    private var optedOut = false

    private val tracked = mutableListOf<TrackedRequest>()

    /** The tracked requests, oldest first. */
    val trackedRequests: List<TrackedRequest>
        get() = synchronized(tracked) { tracked.toList() }

    /** A random id of this installation, made on first use. */
    val everId: String by lazy { UUID.randomUUID().toString() }

    fun init(application: Application, configuration: CaldalinConfiguration) {
        this.configuration = configuration
    }

    /** Opting out drops what is recorded unless [sendCurrentData] asks to keep it. */
    fun optOut(value: Boolean, sendCurrentData: Boolean) {
        optedOut = value
        if (value && !sendCurrentData) synchronized(tracked) { tracked.clear() }
    }

    fun hasOptOut(): Boolean = optedOut

    fun trackCustomPage(pageName: String, params: Map<String, String>) = track(false, pageName, params)

    fun trackCustomEvent(eventName: String, params: Map<String, String>) = track(true, eventName, params)

    private fun track(isEvent: Boolean, name: String, params: Map<String, String>) {
        if (configuration == null || optedOut) return
        synchronized(tracked) { tracked.add(TrackedRequest(isEvent, name, params.toMap())) }
    }

    companion object {
        private val instance = Caldalin()

        @JvmStatic
        fun getInstance(): Caldalin = instance
    }
}
