/*
 * Orders calendar configuration versions by one integer key built from finish, size and format,
 * with null entries placed last.
 */
package com.obvibex.photoservice.providers.products

import com.obvibex.photoservice.model.products.calendars.CalendarConfigurationVersion
import java.util.Comparator

class CalendarProductConfigurationComparator : Comparator<CalendarConfigurationVersion?> {

    override fun compare(configuration: CalendarConfigurationVersion?, otherConfiguration: CalendarConfigurationVersion?): Int {
        return when {
            configuration == null && otherConfiguration == null -> 0
            // A null sorts after any non-null value, so nulls end up at the end of an ascending
            // sort.
            configuration == null -> 1
            otherConfiguration == null -> -1
            else -> getSortId(configuration).compareTo(getSortId(otherConfiguration))
        }
    }

    companion object {
        private const val FAMILY_OFFSET: Int = 100000000
        private const val SIZE_OFFSET: Int = 1000000
        private const val FORMAT_OFFSET: Int = 1000

        private fun getSortId(configuration: CalendarConfigurationVersion): Int {
            // Inner finish ordinal weighs most, then size sortId, then format sortId; e.g. ordinal
            // 2, size 3, format 4 gives 200000000 + 3000000 + 4000 = 203004000, and that priority
            // holds only while format sortId stays under 1000 and size sortId under 100.
            return (configuration.type.finish.innerFinish.ordinal * FAMILY_OFFSET +
                    configuration.type.productSize.sortId * SIZE_OFFSET +
                    configuration.type.productFormat.sortId * FORMAT_OFFSET)
        }
    }
}
