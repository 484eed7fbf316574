/*
 * Shared pattern strings: a full timestamp with milliseconds, and a minutes-seconds-milliseconds
 * form.
 */
package com.obvibex.photoservice.common.threeten

object DateTimeFormats {
    const val LOG = "yyyy-MM-dd HH:mm:ss.SSS"
    const val MM_SS = "mm:ss.SSS"
}
