/*
 * Six logging priority levels, passed with each message to Sawmill's mill call.
 */
package com.obvibex.photoservice.core.logging

enum class LogPriority { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT }
