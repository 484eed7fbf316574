/*
 * Declares an empty marker interface that event types can implement.
 */
package com.obvibex.photoservice.tracking.events

interface TrackingBooksEvent
