/*
 * Page-count options: the highest selectable index, their labels and an Int-to-label function.
 */
package com.obvibex.photoservice.book.autofill.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageCountSettings(
    val maxPageCountIndex: Int,
    val labels: List<String>,
    val labelMapper: (Int) -> String
) : Parcelable
