package com.obvibex.photoservice.weblink

import com.obvibex.photoservice.tracking.caldalin.CaldalinSdk

/**
 * Builds final web links used to open web browser. Each URL carries a referrer, a timestamp and
 * the tracking ever ID as query parameters.
 */
internal class WebLinkBuilder(
    private val caldalinSdk: CaldalinSdk,
    private val now: () -> Long = { System.currentTimeMillis() }
) {

    /**
     * Builds final web link according to specification.
     *
     * @param webLink The web link supported by android photo service.
     * @return The final web link according to specification.
     */
    fun buildUrl(webLink: WebLink): String {

        return buildUrl(webLink.webLinkUrl)
    }

    /**
     * Builds final web link according to specification.
     *
     * @param basicUrl The web link supported by android photo service without any parameters.
     * @return The final web link according to specification.
     */
    private fun buildUrl(basicUrl: String): String {

        // The query is appended with an unconditional "?", so basicUrl must not already carry
        // parameters. Values are inserted as produced, so everId must already be safe inside a
        // query string.
        return "${basicUrl}?$referrer&$timestamp&$everId"
    }

    /*
     * START: REFERRER
     */

    private val referrer: String
        get() = "$REFERRER_KEY=$REFERRER_VALUE"

    /*
     * END: REFERRER -------------------------------------------------------------------------------
     */


    /*
     * START: TIMESTAMP
     */

    private val timestamp: String
        get() = "$TIMESTAMP_KEY=$timestampValue"

    // Read on every build, so each URL gets its own time; passing a fixed now makes the output
    // repeatable.
    private val timestampValue: Long
        get() = now()

    /*
     * END: TIMESTAMP ----------------------------------------------------------------------------
     */

    /*
     * START: EVER ID
     */

    private val everId: String
        get() = "$EVER_ID=$everIdValue"

    // Asked for on every build and never cached.
    private val everIdValue: String
        get() = caldalinSdk.getEverId()

    /*
     * END: EVER ID ------------------------------------------------------------------------------
     */

    companion object {

        private const val REFERRER_PREFIX = "https%3A%2F%2F"
        private const val REFERRER_VALUE = "${REFERRER_PREFIX}www.androidphotoserviceapp.example"

        private const val REFERRER_KEY = "wt_ref"
        private const val TIMESTAMP_KEY = "wt_t"
        private const val EVER_ID = "wt_eid"
    }
}
