/*
 * Parses an ISO-8601 instant with ThreeTenBP into epoch milliseconds from whole seconds only, so
 * any fractional part is dropped.
 */
package com.obvibex.photoservice.system

import com.obvibex.photoservice.domain.TimestampParser
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.threeten.bp.Instant

class AndroidTimestampParser @Inject constructor(): TimestampParser {
    override fun parseToMillis(timestamp: String) =
        TimeUnit.SECONDS.toMillis(
            Instant.parse(timestamp).epochSecond
        )
}
