/*
 * Declares one contract that turns a Long date value into display text.
 */
package com.obvibex.photoservice.domain

interface DateFormatter {
    fun format(date: Long): String
}
