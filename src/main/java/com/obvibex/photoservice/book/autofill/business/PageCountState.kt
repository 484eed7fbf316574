/*
 * Bundles the selected page count, its default and the option settings that
 * LoadAutoFillPageCountUseCase returns.
 */
package com.obvibex.photoservice.book.autofill.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PageCountState(
    val selected: PageCountItem,
    val default: DefaultPageCount,
    val settings: PageCountSettings
) : Parcelable
