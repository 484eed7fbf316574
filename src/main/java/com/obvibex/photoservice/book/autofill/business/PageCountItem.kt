/*
 * One selected page count for a product and its index among options.
 */
package com.obvibex.photoservice.book.autofill.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageCountItem(
    val productId: Long,
    val pageCount: Int,
    val pageCountIndex: Int
) : Parcelable
