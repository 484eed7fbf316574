/*
 * Turns an array of XML snippets into Event values, parsing each non-empty string on its own. Only
 * the first start tag of each snippet is read: its date attribute and the attribute named by the
 * language key become the Event. Snippets missing either attribute yield null and are dropped by
 * mapNotNull. XML or IO errors are logged through Sawmill when logging is enabled, and the failing
 * snippet is skipped.
 */
package com.obvibex.photoservice.calendar.face.events

import com.obvibex.photoservice.core.logging.LogPriority
import com.obvibex.photoservice.core.logging.Sawmill
import com.obvibex.photoservice.core.logging.asLog
import com.obvibex.photoservice.core.logging.outerClassSimpleName

import java.io.IOException
import java.io.StringReader

import javax.inject.Inject

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class EventsResourceParser @Inject constructor() {
    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseCalendarEvent(input: String, languageKey: String): Event? {
        // A fresh factory and parser are built for every snippet, so nothing is shared between
        // calls.
        val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val xpp: XmlPullParser = factory.newPullParser()

        xpp.setInput(StringReader(input))

        var eventType = xpp.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // Returns on the first start tag, so nested or later elements are never examined; with
            // key "fi", a tag carrying date and fi attributes yields Event(date, fi value).
            if (eventType == XmlPullParser.START_TAG) {
                val date = xpp.getAttributeValue(null, "date")

                val name = xpp.getAttributeValue(null, languageKey)
                if (date.isNullOrEmpty() || name.isNullOrEmpty()) return null
                return Event(date, name)
            }

            eventType = xpp.next()
        }

        return null
    }

    fun parseAsEvents(rawEvents: Array<String>, language: String): List<Event> {
        return rawEvents
            .filter { it.isNotEmpty() }
            .mapNotNull {
                try {
                    parseCalendarEvent(
                        input = it,
                        languageKey = language
                    )
                } catch (e: XmlPullParserException) {
                    // Mapping the error to null keeps one malformed snippet from aborting the
                    // whole list.
                    val sawmill = Sawmill.sawmill
                    if (sawmill.isEnabled()) {
                        sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, e.asLog())
                    }
                    null
                } catch (e: IOException) {
                    val sawmill = Sawmill.sawmill
                    if (sawmill.isEnabled()) {
                        sawmill.mill(outerClassSimpleName(), LogPriority.ERROR, e.asLog())
                    }
                    null
                }
            }
    }

}
