/*
 * Upper and lower bounds used by the maximum text size search.
 */
package com.obvibex.photoservice.util

const val MAX_TEXT_SIZE = 600

const val MIN_TEXT_SIZE = 10
